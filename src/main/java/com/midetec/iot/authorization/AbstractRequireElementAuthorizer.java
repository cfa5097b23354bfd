/*
 * Abstract authorizer base holding a set of elements of type E, which can be filled from a list, a
 * set or varargs.
 */
package com.midetec.iot.authorization;

import com.midetec.iot.ServiceContext;
import com.midetec.iot.profile.UserProfile;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractRequireElementAuthorizer<E, U extends UserProfile, S extends ServiceContext> implements Authorizer<S, U> {

  protected Set<E> elements;

  public Set<E> getElements() {
    return elements;
  }

  /**
   * A null list is ignored and the old set kept; otherwise it is copied into a new HashSet, so
   * duplicates collapse.
   */
  public void setElements(List<E> elements) {
    if (elements != null) {
      this.elements = new HashSet<E>(elements);
    }
  }

  public void setElements(Set<E> elements) {
    this.elements = elements;
  }

  public void setElements(E... elements) {
    if (elements != null) {
      setElements(Arrays.asList(elements));
    }
  }
}
