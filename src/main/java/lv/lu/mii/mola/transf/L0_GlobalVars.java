/*
 * Holds the shared indentation state: a depth counter and the prefix string written before each
 * trace line, both changed in place by the transformation.
 */
package lv.lu.mii.mola.transf;

import lv.lu.mii.lx.repository.ILxModelRepository;
import lv.lu.mii.lx.runtime.stdLib.MutableLong;

public class L0_GlobalVars {

  public L0_GlobalVars(ILxModelRepository repo) {

    this.elemVar___IDENTint_ = new MutableLong(0);
    this.elemVar___IDENTstr_ = new StringBuilder();
  }

  public final MutableLong elemVar___IDENTint_;
  public final StringBuilder elemVar___IDENTstr_;

}
