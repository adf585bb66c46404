/*
 * Stand-in for the model repository of the MOLA tool: keeps the model in memory.
 */
package lv.lu.mii.lx.repository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Model repository that holds its objects in memory, in creation order
 */
public class InMemoryModelRepository implements ILxModelRepository {

  /**
   * Object of the model: its id, class name and attribute values
   */
  public static class ModelObject {

    /** Id of the object, its 1-based place in creation order */
    public final long id;
    /** Qualified name of the object's class */
    public final String className;
    /** Attribute values by attribute name, in the order they were first set */
    public final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    /**
     * @param id        id of the object
     * @param className qualified name of the object's class
     */
    ModelObject(final long id, final String className) {
      this.id = id;
      this.className = className;
    }

    /**
     * @return id, class name and attribute values on one line
     */
    @Override
    public String toString() {
      return id + " " + className + " " + attributes;
    }
  }

  /** Objects of the model in creation order */
  private final List<ModelObject> objects = new ArrayList<ModelObject>();

  /**
   * @return the objects of the model in creation order
   */
  public List<ModelObject> getObjects() {
    return objects;
  }

  @Override
  public long createObject(final String className) {
    final ModelObject obj = new ModelObject(objects.size() + 1, className);
    objects.add(obj);
    return obj.id;
  }

  @Override
  public Object getAttributeValue(final long objectId, final String attributeName) {
    return objects.get((int) objectId - 1).attributes.get(attributeName);
  }

  @Override
  public void setAttributeValue(final long objectId, final String attributeName, final Object value) {
    objects.get((int) objectId - 1).attributes.put(attributeName, value);
  }

}
