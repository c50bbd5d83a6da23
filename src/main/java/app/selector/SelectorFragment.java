package app.selector;

import android.app.ProgressDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Media grid screen of the picker; its title bar arrow turns while the folder list is open,
 * unless the config locks it.
 */
public class SelectorFragment extends Fragment {
    public final Config config = new Config();
    public TitleBar titleBar;

    public ProgressDialog loading;

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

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
