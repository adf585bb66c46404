/*
 * Runs a one-rule model transformation that creates a helloworld::Greeting object with text "Hello
 * world" and appends a trace of each step to debug.txt. The constructor wires the repository, the
 * shared globals, the library objects and a self reference. __mainMOLAfunction then calls
 * initialization, the rule and finalization in that order. Each method is a state machine: a while
 * loop around a switch on an int state, where setting state and calling continue jumps to that
 * case.
 */
package lv.lu.mii.mola.transf;

import lv.lu.mii.lx.repository.ILxModelRepository;
import lv.lu.mii.lx.runtime.L0_Var_2;
import lv.lu.mii.lx.runtime.L0_Var_2_Exception;
import lv.lu.mii.lx.runtime.stdLib.MutableLong;
import lv.lu.mii.lx.runtime.stdLib.StdLib;
import lv.lu.mii.lx.transformation.UserCodePlaceHolder;

/**
 * Class with starting rule for HelloWorld example
 */

public class p2_1_1 {

  /** Reference to repository that allows access to the model */
  final ILxModelRepository repo;
  /**
   * Shared indentation counter and prefix; initialization sets them, and the rule writes the
   * prefix before every trace message.
   */
  final L0_GlobalVars globalVars;
  final StdLib StdLib;
  final UserCodePlaceHolder UserCodePlaceHolder;
  final HW HW;
  /**
   * Set to this same instance in the constructor; __mainMOLAfunction calls its steps through it.
   */
  final p2_1_1 p2_1_1;

  public void L0_Func_p2_1_1_p2_1_1() throws L0_Var_2_Exception {

    // Handle typed as helloworld::Greeting over the repository; the object itself is created by
    // addObj further down.
    final L0_Var_2 msg = new L0_Var_2("helloworld::Greeting", repo);

    final StringBuilder dbg_msg = new StringBuilder();
    // -1 matches no case label, so default runs first; with no break between default, case 0 and
    // case 1, one pass runs all three blocks in order, then the two breaks leave the switch and
    // the loop.
    int state = -1;
    while (true) {
      switch (state) {
        default:
          // After initialization the prefix is a newline, so each message starts on its own line
          // in the trace.
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          dbg_msg.replace(0, dbg_msg.length(), "Starting p2_1_1_p2_1_1 ... ");
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(dbg_msg),
              new StringBuilder("debug.txt"));
          // Timer 5 is created if absent and restarted; the stop and elapsed calls at the end must
          // use the same number to read it.
          UserCodePlaceHolder.L0_Func_startNthTimer(new MutableLong(5l));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(
              new StringBuilder("PARAMETERS: "),
              new StringBuilder("debug.txt"));
        case 0:
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("RULE  started ..."),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(
              new StringBuilder("\tPattern MATCHED. "),
              new StringBuilder("debug.txt"));
          // These repository calls, and the attribute read for the trace below, may throw
          // L0_Var_2_Exception, which leaves the rule and propagates to the caller.
          msg.addObj("helloworld::Greeting");
          msg.setStringAttributeValue("text", "Hello world");
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("\tCREATED: "),
              new StringBuilder("debug.txt"));
          // The element's debugPrint text serves as the instance identity shown in the trace.
          dbg_msg.replace(0, dbg_msg.length(), UserCodePlaceHolder.L0_Func_GetInstanceID(msg));
          UserCodePlaceHolder.L0_Func_appendToFile(
              new StringBuilder("helloworld::Greeting g=" + dbg_msg.toString()), new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("\t\tASSIGNED: "),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("String text=" + msg.getStringAttributeValue("text")),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("RULE ended."),
              new StringBuilder("debug.txt"));
        case 1:
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("END statement  started ..."),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder("END statement  ended."),
              new StringBuilder("debug.txt"));
          // Elapsed time is formatted as "hours : minutes : seconds : millis", so 1234 ms gives "0
          // : 0 : 1 : 234".
          UserCodePlaceHolder.L0_Func_stopNthTimer(new MutableLong(5l));
          dbg_msg.replace(0, dbg_msg.length(), UserCodePlaceHolder.L0_Func_elapsedNthTimeString(new MutableLong(5l)));
          // Appending the empty string leaves the buffer unchanged.
          dbg_msg.replace(0, dbg_msg.length(), dbg_msg.toString() + "");
          dbg_msg.replace(0, dbg_msg.length(), "p2_1_1_p2_1_1 executed in " + dbg_msg.toString());
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(globalVars.elemVar___IDENTstr_),
              new StringBuilder("debug.txt"));
          UserCodePlaceHolder.L0_Func_appendToFile(new StringBuilder(dbg_msg),
              new StringBuilder("debug.txt"));
          break;
      }//End switch
      break;
    }//End while
  }

  /**
   * Rebuilds the prefix from the counter as a newline followed by counter minus one tabs. With a
   * counter of 3: i=3 adds a tab, i=2 adds a tab, i=1 stops, giving "\n\t\t". A counter of 1 or
   * less gives just "\n".
   */
  public void L0_Func__resetIDENT() throws L0_Var_2_Exception {

    final MutableLong i = new MutableLong(0);

    int state = -1;
    while (true) {
      switch (state) {
        default:
          globalVars.elemVar___IDENTstr_.replace(0, globalVars.elemVar___IDENTstr_.length(), "\n");
          // Counting down a local copy keeps the global depth unchanged.
          i.val = globalVars.elemVar___IDENTint_.val;
        case 0:
          if (!(i.val > 1)) {
            state = 1;
            // Jumps to case 1, whose break, followed by the outer break, ends the method.
            continue;
          }

          globalVars.elemVar___IDENTstr_.replace(0, globalVars.elemVar___IDENTstr_.length(), globalVars.elemVar___IDENTstr_.toString() + "\t");
          i.val = i.val - 1;
          state = 0;
          // Returns to case 0 to test the loop condition again.
          continue;
        case 1:
          break;
      }//End switch
      break;
    }//End while
  }

  public void L0_Func__initializeMOLAtransformation() throws L0_Var_2_Exception {

    int state = -1;
    while (true) {
      switch (state) {
        default:
          // writeToFile truncates debug.txt, and the rule's trace is appended after this header,
          // so this must run before the rule or its trace would be discarded.
          UserCodePlaceHolder.L0_Func_writeToFile(new StringBuilder("##################This is MOLA transformation trace file#################################################"), new StringBuilder("debug.txt"));
          // Depth 1 with a lone newline prefix is what __resetIDENT would build for a counter of
          // 1.
          globalVars.elemVar___IDENTint_.val = 1;
          globalVars.elemVar___IDENTstr_.replace(0, globalVars.elemVar___IDENTstr_.length(), "\n");
          break;
      }//End switch
      break;
    }//End while
  }

  /**
   * Has no steps; the default branch exits on the first pass.
   */
  public void L0_Func__finalizeMOLAtransformation() throws L0_Var_2_Exception {

    int state = -1;
    while (true) {
      switch (state) {
        default:
          break;
      }//End switch
      break;
    }//End while
  }

  /**
   * Any L0_Var_2_Exception from the rule stops the sequence, so finalization is skipped and the
   * exception propagates.
   */
  public void L0_Func__mainMOLAfunction() throws L0_Var_2_Exception {

    int state = -1;
    while (true) {
      switch (state) {
        default:
          {
            p2_1_1.L0_Func__initializeMOLAtransformation();

            p2_1_1.L0_Func_p2_1_1_p2_1_1();

            p2_1_1.L0_Func__finalizeMOLAtransformation();
          }

          break;
      }//End switch
      break;
    }//End while
  }



  /**
   * The self reference must be set before HW is built with it, and repo before the globals and
   * library objects that receive it.
   */
  public p2_1_1(ILxModelRepository repo) {
    this.repo = repo;
    this.p2_1_1 = this;

    this.globalVars = new L0_GlobalVars(this.repo);

    this.StdLib = new StdLib(this.repo);
    this.UserCodePlaceHolder = new UserCodePlaceHolder(this.repo);

    this.HW = new HW(this.p2_1_1);

  }

}
