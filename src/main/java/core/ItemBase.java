package core;

/** A level of nested output (the root, a chain or a leaf): its kind and the position within it. */
public abstract class ItemBase {

    protected int kind;
    protected int position;

    public abstract String getValue();

    public abstract Object getPayload();

    public abstract void setPayload(Object payload);

    public abstract ItemBase getParent();
}
