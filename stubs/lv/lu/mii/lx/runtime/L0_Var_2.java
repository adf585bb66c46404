/*
 * Stand-in for the MOLA runtime library's variable of a model class.
 */
package lv.lu.mii.lx.runtime;

import lv.lu.mii.lx.repository.ILxModelRepository;

/**
 * Variable of a model class, bound to one object of the repository or to none
 */
public class L0_Var_2 {

  /** Repository that holds the objects */
  private final ILxModelRepository repo;

  /** Id of the bound object, null when the variable is unbound */
  private Long objectId;

  /**
   * Create an unbound variable
   *
   * @param className qualified name of the variable's class
   * @param repo      repository that holds the objects
   */
  public L0_Var_2(final String className, final ILxModelRepository repo) {
    this.repo = repo;
  }

  /**
   * Create a new object in the repository and bind the variable to it
   *
   * @param className qualified name of the new object's class
   */
  public void addObj(final String className) {
    objectId = repo.createObject(className);
  }

  /**
   * @return true if the variable is not bound to an object
   */
  public boolean isNull() {
    return objectId == null;
  }

  /**
   * @param name  name of the attribute
   * @param value new value of the bound object's attribute
   */
  public void setStringAttributeValue(final String name, final String value) throws L0_Var_2_Exception {
    repo.setAttributeValue(boundId(), name, value);
  }

  /**
   * @param name name of the attribute
   * @return the bound object's attribute, or null if it was never set
   */
  public String getStringAttributeValue(final String name) throws L0_Var_2_Exception {
    return (String) getAttributeValue(new StringBuilder(name));
  }

  /**
   * @param name name of the attribute
   * @return the bound object's attribute, or null if it was never set
   */
  public Object getAttributeValue(final StringBuilder name) throws L0_Var_2_Exception {
    return repo.getAttributeValue(boundId(), name.toString());
  }

  /**
   * @return instance id of the bound object
   */
  public String debugPrint() {
    return String.valueOf(objectId);
  }

  /**
   * @return id of the bound object
   * @throws L0_Var_2_Exception if the variable is unbound
   */
  private long boundId() throws L0_Var_2_Exception {
    if (objectId == null) {
      throw new L0_Var_2_Exception("Variable is not bound to an object");
    }
    return objectId;
  }

}
