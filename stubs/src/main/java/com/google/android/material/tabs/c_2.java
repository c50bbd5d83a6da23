// Stand-in for material's TabLayoutMediator under its shrunk name, for the TabConfigurationStrategy
// (b_2) that the app's merged callback class CallbackDispatcher2 lists; the branch implementing its
// method is not in the code, so it has none.
package com.google.android.material.tabs;

public final class c_2 {
    public interface b_2 {
    }
}
