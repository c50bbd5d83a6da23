package binding;

public final class StateViewBinding {

    public Object layout;
}
