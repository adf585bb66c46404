/*
 * Stand-in for the MOLA runtime library's standard functions: the transformation only creates it.
 */
package lv.lu.mii.lx.runtime.stdLib;

import lv.lu.mii.lx.repository.ILxModelRepository;

/**
 * Standard library of MOLA functions
 */
public class StdLib {

  /**
   * @param repo model repository of the transformation
   */
  public StdLib(final ILxModelRepository repo) {
  }

}
