/*
 * These tests run the HelloWorld transformation on a fresh in-memory repository, then check the
 * one model object it creates and the trace it writes to debug.txt in the working directory. The
 * second test sets the indentation level directly in the transformation's global variables and
 * reads back the indentation string.
 */
package lv.lu.mii.mola.transf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

import lv.lu.mii.lx.repository.InMemoryModelRepository;
import lv.lu.mii.lx.repository.InMemoryModelRepository.ModelObject;

/**
 * Tests of the HelloWorld transformation
 */
public class p2_1_1Test {

  /**
   * The transformation creates the greeting and writes its trace to debug.txt
   */
  @Test
  public void mainFunctionCreatesGreetingAndTrace() throws Exception {
    final InMemoryModelRepository repo = new InMemoryModelRepository();
    new p2_1_1(repo).L0_Func__mainMOLAfunction();

    // With exactly one object, the repository gives it id 1 as its 1-based place in creation
    // order.
    assertEquals(1, repo.getObjects().size());
    final ModelObject greeting = repo.getObjects().get(0);
    assertEquals("helloworld::Greeting", greeting.className);
    assertEquals("Hello world", greeting.attributes.get("text"));

    final List<String> trace = Files.readAllLines(Paths.get("debug.txt"));
    assertTrue(trace.get(0).contains("This is MOLA transformation trace file"), trace.get(0));
    // The trace line names the created variable g and its repository id, so this checks that the
    // trace and the model agree.
    assertTrue(trace.contains("\tCREATED: helloworld::Greeting g=" + greeting.id), trace.toString());
    assertTrue(trace.contains("\t\tASSIGNED: String text=Hello world"), trace.toString());
    final String last = trace.get(trace.size() - 1);
    // The timing line uses the same four-field format as the elapsed-time string in the user code
    // functions.
    assertTrue(last.matches("p2_1_1_p2_1_1 executed in \\d+ : \\d+ : \\d+ : \\d+"), last);
  }

  /**
   * The indentation string is a newline and one tab fewer than the level
   */
  @Test
  public void resetIdentGivesNewlineAndTabs() throws Exception {
    final p2_1_1 transformation = new p2_1_1(new InMemoryModelRepository());
    // At level 3 the string is a newline followed by two tabs; at level 1 it is the newline alone.
    transformation.globalVars.elemVar___IDENTint_.val = 3;
    transformation.L0_Func__resetIDENT();
    assertEquals("\n\t\t", transformation.globalVars.elemVar___IDENTstr_.toString());
    transformation.globalVars.elemVar___IDENTint_.val = 1;
    transformation.L0_Func__resetIDENT();
    assertEquals("\n", transformation.globalVars.elemVar___IDENTstr_.toString());
  }

}
