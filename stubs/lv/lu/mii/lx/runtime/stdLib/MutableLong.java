/*
 * Stand-in for the MOLA runtime library's mutable integer.
 */
package lv.lu.mii.lx.runtime.stdLib;

/**
 * Integer value that a MOLA function can change for its caller
 */
public class MutableLong {

  /** The value */
  public long val;

  /**
   * @param val initial value
   */
  public MutableLong(final long val) {
    this.val = val;
  }

}
