/*
 * These tests call UserCodePlaceHolder's global functions and check what comes back, both as
 * return values and through the mutable holders they are given: timers, string helpers, file
 * writing, attribute checks on model variables, external parameters and UUIDs. The file and
 * parameter tests read and write files by relative name, so they depend on the working directory
 * and can clash with anything else there.
 */
package lv.lu.mii.lx.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import lv.lu.mii.lx.repository.InMemoryModelRepository;
import lv.lu.mii.lx.runtime.L0_Var_2;
import lv.lu.mii.lx.runtime.stdLib.MutableBoolean;
import lv.lu.mii.lx.runtime.stdLib.MutableLong;

/**
 * Tests of the global functions that MOLA transformations call
 */
public class UserCodePlaceHolderTest {

  /**
   * The same repository backs both the placeholder and the variables built in modelElements, so
   * instance ids come from one sequence.
   */
  private final InMemoryModelRepository repo = new InMemoryModelRepository();
  private final UserCodePlaceHolder user = new UserCodePlaceHolder(repo);

  /**
   * A started and stopped timer gives its elapsed time; one never started gives nothing
   */
  @Test
  public void numberedTimers() throws Exception {
    user.L0_Func_startNthTimer(new MutableLong(1));
    Thread.sleep(20);
    user.L0_Func_stopNthTimer(new MutableLong(1));
    final String elapsed = user.L0_Func_elapsedNthTimeString(new MutableLong(1));
    // The regex requires the first three fields to be 0, so the 20 ms sleep must show up only in
    // the last field. The prefix "0 : 0 : 0 : " is 12 characters long, so substring(12) is exactly
    // that field.
    assertTrue(elapsed.matches("0 : 0 : 0 : \\d+"), elapsed);
    assertTrue(Long.parseLong(elapsed.substring(12)) >= 20, elapsed);

    // Timer 2 was never started, yet stopping it does not throw, and it then reports an empty
    // string.
    user.L0_Func_stopNthTimer(new MutableLong(2));
    assertEquals("", user.L0_Func_elapsedNthTimeString(new MutableLong(2)));
  }

  /**
   * Case conversion, and the 1-based index that is 0 when not found
   */
  @Test
  public void strings() {
    assertEquals("HELLO", user.L0_Func_toUpper(new StringBuilder("Hello")));
    assertEquals("hello", user.L0_Func_toLower(new StringBuilder("Hello")));
    // The needle comes first and the text second. "ll" starts at 0-based position 2 in "Hello",
    // which is 3 when counted from 1.
    assertEquals(3, user.L0_Func_indexOf(new StringBuilder("ll"), new StringBuilder("Hello")));
    assertEquals(0, user.L0_Func_indexOf(new StringBuilder("x"), new StringBuilder("Hello")));
  }

  /**
   * writeToFile replaces a file's content; both appends add to it
   */
  @Test
  public void files() throws Exception {
    final StringBuilder name = new StringBuilder("userCodeFile.txt");
    // Writing "old" first proves that the second write replaces the content: had it appended, the
    // file would read "oldabc".
    user.L0_Func_writeToFile(new StringBuilder("old"), name);
    user.L0_Func_writeToFile(new StringBuilder("a"), name);
    user.L0_Func_appendToFile(new StringBuilder("b"), name);
    user.L0_Func_ext_appendToFile(new StringBuilder("c"), name);
    assertEquals("abc", Files.readString(Paths.get(name.toString())));
  }

  /**
   * Attribute checks on an unbound variable, an unset attribute and a set one; instance ids
   */
  @Test
  public void modelElements() throws Exception {
    final StringBuilder text = new StringBuilder("text");
    final L0_Var_2 element = new L0_Var_2("helloworld::Greeting", repo);
    // An unbound variable gives no exception here; it counts as empty.
    assertFalse(user.L0_Func_NotAttrValEmpty(element, text));
    assertTrue(user.L0_Func_IsAttrValEmpty(element, text));

    // Once bound, the attribute is still unset, so the repository gives null and the attribute
    // counts as empty.
    element.addObj("helloworld::Greeting");
    assertFalse(user.L0_Func_NotAttrValEmpty(element, text));
    assertTrue(user.L0_Func_IsAttrValEmpty(element, text));

    element.setStringAttributeValue("text", "Hello world");
    assertTrue(user.L0_Func_NotAttrValEmpty(element, text));
    assertFalse(user.L0_Func_IsAttrValEmpty(element, text));

    // A second object in the same repository gets the next id, so the two instance ids must
    // differ.
    final L0_Var_2 other = new L0_Var_2("helloworld::Greeting", repo);
    other.addObj("helloworld::Greeting");
    assertEquals(user.L0_Func_GetInstanceID(element), user.L0_Func_GetInstanceID(element));
    assertNotEquals(user.L0_Func_GetInstanceID(element), user.L0_Func_GetInstanceID(other));
  }

  /**
   * Parameters come from mola.properties in the working directory
   */
  @Test
  public void externalParameters() throws Exception {
    final Path file = Paths.get("mola.properties");
    final StringBuilder value = new StringBuilder("before");
    final MutableBoolean result = new MutableBoolean();
    Files.writeString(file, "greeting=Hello\n");
    // The finally block deletes the properties file even if an assertion fails, which keeps later
    // runs from seeing it.
    try {
      user.L0_Func_ext_getExternalParameter(new StringBuilder("greeting"), value, result);
      assertTrue(result.val);
      assertEquals("Hello", value.toString());

      user.L0_Func_ext_getExternalParameter(new StringBuilder("missing"), value, result);
      assertFalse(result.val);
      // A missing key clears the output buffer to "" rather than leaving "Hello" in it.
      assertEquals("", value.toString());
    } finally {
      Files.delete(file);
    }
    // Setting result to true first shows that the false below comes from the call, which cannot
    // find the deleted file.
    result.val = true;
    user.L0_Func_ext_getExternalParameter(new StringBuilder("greeting"), value, result);
    assertFalse(result.val);
  }

  /**
   * Each call gives another UUID
   */
  @Test
  public void uid() {
    // The buffer starts as "old", so the round trip through UUID.fromString matches only if the
    // call replaced the whole content with one canonical UUID.
    final StringBuilder first = new StringBuilder("old");
    final StringBuilder second = new StringBuilder();
    user.L0_Func_ext_getUID(first);
    user.L0_Func_ext_getUID(second);
    assertEquals(first.toString(), UUID.fromString(first.toString()).toString());
    assertNotEquals(first.toString(), second.toString());
  }

}
