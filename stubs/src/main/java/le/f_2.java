// Stand-in for a shrunk library listener interface (le.f_2.b_2) that the app's merged callback class
// CallbackDispatcher2 lists; the branch implementing its method is not in the code, so it has none.
package le;

public final class f_2 {
    public interface b_2 {
    }
}
