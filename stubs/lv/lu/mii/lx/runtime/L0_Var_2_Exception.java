/*
 * Stand-in for the MOLA runtime library's exception of a model class variable.
 */
package lv.lu.mii.lx.runtime;

/**
 * Thrown when a model class variable is used in a way its state does not allow
 */
public class L0_Var_2_Exception extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message what went wrong
   */
  public L0_Var_2_Exception(final String message) {
    super(message);
  }

}
