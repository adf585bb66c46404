/*
 * Stand-in for the MOLA runtime library's mutable boolean.
 */
package lv.lu.mii.lx.runtime.stdLib;

/**
 * Boolean value that a MOLA function can change for its caller
 */
public class MutableBoolean {

  /** The value */
  public boolean val;

}
