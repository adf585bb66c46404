package lv.lu.mii.lx.transformation;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.swing.JOptionPane;

import lv.lu.mii.lx.repository.ILxModelRepository;
import lv.lu.mii.lx.runtime.L0_Var_2;
import lv.lu.mii.lx.runtime.L0_Var_2_Exception;
import lv.lu.mii.lx.runtime.stdLib.MutableBoolean;
import lv.lu.mii.lx.runtime.stdLib.MutableLong;

/**
 * Bridges the global functions called by the transformation to Java. Arguments are mutable holders
 * (StringBuilder, MutableLong, MutableBoolean), so some functions return their result by writing
 * into an argument.
 */
public class UserCodePlaceHolder {

  /**
   * Model Repository - can be used to query the source model
   */
  private final ILxModelRepository repo;

  /**
   * Map of numbered timers
   */
  Map<Long, Timer> timers;

  /**
   * Start (and add if necessary) the number timer
   *
   * @param timerNumber id/number of the timer
   */
  public void L0_Func_startNthTimer(MutableLong timerNumber) {
    // An unknown number gets a new timer. Starting an existing timer restarts it and discards its
    // previous start and stop times.
    if (!this.timers.containsKey(timerNumber.val)) {
      this.timers.put(timerNumber.val, new Timer());
    }
    this.timers.get(timerNumber.val).start();
  }

  /**
   * Stop the number timer
   *
   * @param timerNumber id/number of the timer
   */
  public void L0_Func_stopNthTimer(MutableLong timerNumber) {
    if (!this.timers.containsKey(timerNumber.val)) {
      // Stopping an unknown timer only prints a console message. No timer is created.
      System.out.println("Timer " + timerNumber.val + " does not exist.");
      return;
    }
    this.timers.get(timerNumber.val).stop();
  }

  /**
   * Get time elapsed between start and stop of the Nth timer
   *
   * @param timerNumber id/number of the timer
   * @return elapsed time as a string
   */
  public String L0_Func_elapsedNthTimeString(MutableLong timerNumber) {
    if (!this.timers.containsKey(timerNumber.val)) {
      System.out.println("Timer " + timerNumber.val + " does not exist.");
      // An unknown timer yields an empty string rather than an elapsed time.
      return "";
    }
    return this.timers.get(timerNumber.val).elapsedTimeString();
  }

  /**
   * Class Timer - used to measure time passed
   */
  private class Timer {

    /**
     * Start and end time in milliseconds
     */
    long startTime, endTime;

    /**
     * Set start time to current time
     */
    void start() {
      // endTime is reset together with startTime, so reading before stop() gives "0 : 0 : 0 : 0"
      // instead of measuring against an older stop.
      startTime = endTime = System.currentTimeMillis();
    }

    /**
     * Set end time to current time
     */
    void stop() {
      endTime = System.currentTimeMillis();
    }

    /**
     * Get elapsed time as a string
     *
     * @return elapsed time between start and stop as "hours : minutes : seconds : millis"
     */
    String elapsedTimeString() {
      // Example: 3723004 ms gives "1 : 2 : 3 : 4" (1 h, 2 min, 3 s, 4 ms). Fields are not
      // zero-padded and hours are not wrapped at 24.
      long diffInMillis = endTime - startTime;

      final long hours = diffInMillis / 3600000;
      diffInMillis -= hours * 3600000;
      final long minutes = diffInMillis / 60000;
      diffInMillis -= minutes * 60000;
      final long seconds = diffInMillis / 1000;
      diffInMillis -= seconds * 1000;
      final long millis = diffInMillis;

      return String.valueOf(hours) + " : " + String.valueOf(minutes) + " : " + String.valueOf(seconds)
          + " : " + String.valueOf(millis);
    }
  }

  /**
   * Create user code part of the transformation
   *
   * @param repo Model repository
   */
  public UserCodePlaceHolder(final ILxModelRepository repo) {
    this.repo = repo;
    // timer stuff
    this.timers = new HashMap<Long, Timer>();
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param msg Message to print out
   */
  public void L0_Func_ext_showMsg(final StringBuilder msg) {
    this.L0_Func_showMsg1(msg); // default showMsg
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param msg message that should be printed out in a window
   */
  public void L0_Func_showMsg1(StringBuilder msg) {
    // A null parent shows a dialog that is not tied to any window. The call blocks until the user
    // closes it.
    JOptionPane.showMessageDialog(null, msg);
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param text text to print out
   */
  public void L0_Func_ext_printToConsole(StringBuilder text) {
    System.out.println(text);
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param text text to convert to upper case
   * @return string text in upper case
   */
  public String L0_Func_toUpper(StringBuilder text) {
    // Case mapping uses the JVM default locale, so results can differ between machines.
    return text.toString().toUpperCase();
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param text text to convert to lower case
   * @result the string in lower case
   */
  public String L0_Func_toLower(StringBuilder text) {
    // Uses the JVM default locale, as toUpper does.
    return text.toString().toLowerCase();
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param Str            text that must be found in the other string
   * @param SearchedString text in which the search is done
   * @result the 1-based index of Str in SearchedString, or 0 if it cannot be found
   */
  public long L0_Func_indexOf(StringBuilder Str, StringBuilder SearchedString) {
    // Converts to 1-based positions. A match at the start gives 1, not found (-1) becomes 0, and
    // an empty Str gives 1.
    return SearchedString.toString().indexOf(Str.toString()) + 1;
  }

  /**
   * Function that appends string to a file
   *
   * @param fileName name of the file
   * @param text     text to append
   */
  public void L0_Func_appendToFile(StringBuilder text, StringBuilder fileName) {
    // The true flag opens the file for append and creates it if absent. On failure the caller is
    // not told; only a dialog and a stack trace appear. Note the argument order: text first, then
    // file name.
    try (PrintWriter out = new PrintWriter(new FileWriter(fileName.toString(), true))) {
      out.print(text.toString());
      out.flush();
    } catch (IOException e) {
      JOptionPane.showMessageDialog(null, "appendToFile failed!");
      e.printStackTrace();
    }
  }

  /**
   * Function that writes string to a file
   *
   * @param fileName name of the file
   * @param text     text to write
   */
  public void L0_Func_writeToFile(StringBuilder text, StringBuilder fileName) {
    // Without the append flag, an existing file is truncated before writing.
    try (PrintWriter out = new PrintWriter(new FileWriter(fileName.toString()))) {
      out.print(text.toString());
      out.flush();
    } catch (IOException e) {
      JOptionPane.showMessageDialog(null, "writeToFile failed!");
      e.printStackTrace();
    }
  }

  /**
   * Retrieve instance ID of the element
   *
   * @param element element that must be checked
   */
  public String L0_Func_GetInstanceID(L0_Var_2 element) {
    return element.debugPrint();
  }

  /**
   * Check if attribute is not empty
   *
   * @param element       instance that must be checked
   * @param attributeName name of the attribute which value must be checked
   * @result true if attribute contains a value, otherwise - false
   */
  public boolean L0_Func_NotAttrValEmpty(L0_Var_2 element, StringBuilder attributeName) {
    // A null element and a failed lookup both count as an empty attribute; the exception is not
    // propagated.
    if (element.isNull()) {
      return false;
    }
    try {
      if (element.getAttributeValue(attributeName) != null) {
        return true;
      }
    } catch (L0_Var_2_Exception e) {
      return false;
    }
    return false;
  }

  /**
   * Check if attribute is empty
   *
   * @param element       instance that must be checked
   * @param attributeName name of the attribute which value must be checked
   * @result true if attribute contains no value (value is undefined), otherwise - false
   */
  public boolean L0_Func_IsAttrValEmpty(L0_Var_2 element, StringBuilder attributeName) {
    // Because of that, this is also true for null elements and failed lookups.
    return !L0_Func_NotAttrValEmpty(element, attributeName);
  }

  /**
   * Set this attribute's value to be "empty", meaning undefined value (not implemented)
   *
   * @param element       instance of which the value must be made empty
   * @param attributeName name of the attribute which value must be set to empty/undefined
   */
  public void SetAttrValEmpty(L0_Var_2 element, StringBuilder attributeName) {
    JOptionPane.showMessageDialog(null, "SetAttrValEmpty not implemented!");
    return;
  }

  /**
   * Yes/No Question dialog
   *
   * @param question message that must be printed out in a window
   * @param result   set to true if user selects "yes" button, false otherwise
   */
  public void L0_Func_ext_showMsgYesNo(final StringBuilder question, final MutableBoolean result) {
    // Only YES_OPTION gives true, so closing the dialog without choosing counts as "no".
    result.val = (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, question, "Question", JOptionPane.YES_NO_OPTION));
  }

  /**
   * Wrapper for global functions in MoLA
   *
   * @param paramName  name of the parameter that is stored in an external file
   * @param paramValue value of the parameter that will be changed
   * @param result     set to false if parameter cannot be found or it cannot be retrieved, true otherwise
   */
  public void L0_Func_ext_getExternalParameter(StringBuilder paramName, StringBuilder paramValue,
      MutableBoolean result) {
    // Both outputs are cleared first, so every early return leaves false and an empty value.
    result.val = false;
    paramValue.setLength(0);
    Properties prop = new Properties();
    // The path is relative to the working directory, and the file is reread on every call.
    try (FileInputStream in = new FileInputStream("mola.properties")) {
      //load a properties file
      prop.load(in);
    } catch (IOException ex) {
      return;
    }

    final String paramValueString = prop.getProperty(paramName.toString());
    if (paramValueString == null) {
      return;
    }

    paramValue.append(paramValueString);
    result.val = true;
  }

  /**
   * Wrapper for global functions in MoLA
   */
  public void L0_Func_ext_getUID(final StringBuilder result) {
    // Clears old contents so the result holds only the new 36-character UUID.
    result.setLength(0);
    result.append(UUID.randomUUID().toString());
  }

  /**
   * Wrapper for global functions in MoLA
   */
  public void L0_Func_ext_appendToFile(StringBuilder appendThis, StringBuilder toFileName) {
    // Same behaviour as L0_Func_appendToFile, including the "appendToFile failed!" message.
    try (PrintWriter out = new PrintWriter(new FileWriter(toFileName.toString(), true))) {
      out.print(appendThis.toString());
      out.flush();
    } catch (IOException e) {
      JOptionPane.showMessageDialog(null, "appendToFile failed!");
      e.printStackTrace();
    }
  }

}// END CLASS
