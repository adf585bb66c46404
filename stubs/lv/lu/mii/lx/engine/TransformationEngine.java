/*
 * Stand-in for the MOLA transformation engine: creates a model repository, runs the
 * transformation on it and shows the model that results.
 */
package lv.lu.mii.lx.engine;

import lv.lu.mii.lx.repository.InMemoryModelRepository;
import lv.lu.mii.lx.runtime.L0_Var_2_Exception;
import lv.lu.mii.mola.transf.p2_1_1;

/**
 * Runs the HelloWorld transformation
 */
public class TransformationEngine {

  /**
   * Run the transformation on an empty in-memory repository and print its objects, one a line
   *
   * @param args not used
   */
  public static void main(final String[] args) throws L0_Var_2_Exception {
    final InMemoryModelRepository repo = new InMemoryModelRepository();
    new p2_1_1(repo).L0_Func__mainMOLAfunction();
    for (final InMemoryModelRepository.ModelObject obj : repo.getObjects()) {
      System.out.println(obj);
    }
  }

}
