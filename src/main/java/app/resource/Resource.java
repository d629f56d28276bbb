/*
 * Wraps a value of type Z together with a size and a recycle step.
 */
package app.resource;

public interface Resource<Z>{


    public Z get();

    public int getSize();

    public void recycle();
}
