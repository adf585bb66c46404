/*
 * Stand-in for the model repository interface of the MOLA tool: only the members that the
 * runtime's L0_Var_2 calls.
 */
package lv.lu.mii.lx.repository;

/**
 * Model repository that a transformation reads and changes through its variables
 */
public interface ILxModelRepository {

  /**
   * Create a new object of a model class
   *
   * @param className qualified name of the class, such as "helloworld::Greeting"
   * @return id of the new object
   */
  long createObject(String className);

  /**
   * Read an attribute of an object
   *
   * @param objectId      id of the object
   * @param attributeName name of the attribute
   * @return the attribute's value, or null if it was never set
   */
  Object getAttributeValue(long objectId, String attributeName);

  /**
   * Write an attribute of an object
   *
   * @param objectId      id of the object
   * @param attributeName name of the attribute
   * @param value         new value
   */
  void setAttributeValue(long objectId, String attributeName, Object value);

}
