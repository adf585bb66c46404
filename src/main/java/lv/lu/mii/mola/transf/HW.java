package lv.lu.mii.mola.transf;

/**
 * Rule class HW
 */

public class HW {

  /**
   * Reference to the owning transformation
   */
  private final p2_1_1 p2_1_1;

  /**
   * Only stores the owning transformation. This class holds no rule logic.
   */
  public HW(final p2_1_1 parent) {
    this.p2_1_1 = parent;

  }

}
