package app.binder;

/** A binder interface's service side that answers queryLocalInterface for its descriptor. */
public abstract class BaseStub extends BinderBase {
    public BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }
}
