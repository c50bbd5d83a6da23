package app.selector;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Media grid screen of the picker; its title bar arrow turns while the folder list is open,
 * unless the config locks it.
 */
public class SelectorFragment extends Fragment {
    public final Config config = new Config();
    public TitleBar titleBar;

    public static class Config {
        public boolean arrowLocked;
    }

    public static class TitleBar {
        public View imageArrow;

        public View getImageArrow() {
            return imageArrow;
        }
    }
}
