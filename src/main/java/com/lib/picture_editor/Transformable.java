/*
 * Contract for an object placed by position, uniform scale and rotation, with a pivot that can be
 * read but not set.
 */
package com.lib.picture_editor;

public interface Transformable {

  public float getX();

  public float getY();

  public void setX(float l);

  public void setY(float t);

  public float getScale();

  public void setScale(float s);

  public float getRotation();

  public void setRotation(float r);

  public float getPivotX();

  public float getPivotY();

}
