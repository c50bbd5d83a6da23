package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elderex.days.R;
import com.elderex.days.myViews.MyScrollableTabLayout;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding {

    public final ConstraintLayout root;

    public final ImageView addButton;

    public final ImageView backButton;

    public final ImageView menuIcon;

    public final TextView backupTitle;

    public final TextView dataTitle;

    public final TextView mediaTitle;

    public final ViewPager viewPager;

    public final View cover;

    public final View divider;

    public final FloatingActionButton fab;

    public final ImageView imgHeader;

    public final ImageView expandedContent;

    public final LayoutAlbumBinding layoutAlbum;

    public final RecyclerView recyclerViewDays;

    public final ConstraintLayout splashLayout;

    public final ConstraintLayout guideLayout;

    public final ConstraintLayout fadeView;

    public final SpringBackLayout springBackLayout;

    public final SpringBackLayout listView;

    public final MyScrollableTabLayout tablayout;

    public final MyScrollableTabLayout tabLayout;

    public final Toolbar toolbar;

    public final Toolbar toolbarCover;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout resizableHeader;

    public final ConstraintLayout topLayoutCover;

    public final ViewStub unlock;

    public final ViewStub wellcome;

    public final Header header;

    public final TabContainer tabContainer;

    public final Content content;

    public final FloatingActionButton longPressView;

    public final FloatingActionButton bookButton;

    public MainBinding(ConstraintLayout root, ImageView addButton, ImageView backButton, ImageView menuIcon, TextView backupTitle, TextView dataTitle, TextView mediaTitle, ViewPager viewPager) {
        this.root = root;
        this.addButton = addButton;
        this.backButton = backButton;
        this.menuIcon = menuIcon;
        this.backupTitle = backupTitle;
        this.dataTitle = dataTitle;
        this.mediaTitle = mediaTitle;
        this.viewPager = viewPager;
        this.cover = null;
        this.divider = null;
        this.fab = null;
        this.imgHeader = null;
        this.expandedContent = null;
        this.layoutAlbum = null;
        this.recyclerViewDays = null;
        this.splashLayout = null;
        this.guideLayout = null;
        this.fadeView = null;
        this.springBackLayout = null;
        this.listView = null;
        this.tablayout = null;
        this.tabLayout = null;
        this.toolbar = null;
        this.toolbarCover = null;
        this.topLayout = null;
        this.resizableHeader = null;
        this.topLayoutCover = null;
        this.unlock = null;
        this.wellcome = null;
        this.header = null;
        this.tabContainer = null;
        this.content = null;
        this.longPressView = null;
        this.bookButton = null;
    }

    public MainBinding(ConstraintLayout root, View cover, View divider, FloatingActionButton fab, ImageView imgHeader, LayoutAlbumBinding layoutAlbum, RecyclerView recyclerViewDays, ConstraintLayout unused7, ConstraintLayout splashLayout, SpringBackLayout springBackLayout, MyScrollableTabLayout tablayout, Toolbar toolbar, Toolbar toolbarCover, ConstraintLayout topLayout, ConstraintLayout topLayoutCover, ViewStub unlock, ViewStub wellcome) {
        this.root = root;
        this.cover = cover;
        this.divider = divider;
        this.fab = fab;
        this.imgHeader = imgHeader;
        this.expandedContent = imgHeader;
        this.layoutAlbum = layoutAlbum;
        this.recyclerViewDays = recyclerViewDays;
        this.splashLayout = splashLayout;
        this.guideLayout = splashLayout;
        this.fadeView = splashLayout;
        this.springBackLayout = springBackLayout;
        this.listView = springBackLayout;
        this.tablayout = tablayout;
        this.tabLayout = tablayout;
        this.toolbar = toolbar;
        this.toolbarCover = toolbarCover;
        this.topLayout = topLayout;
        this.resizableHeader = topLayout;
        this.topLayoutCover = topLayoutCover;
        this.unlock = unlock;
        this.wellcome = wellcome;
        this.header = new Header(root.findViewById(R.id.header));
        this.tabContainer = new TabContainer(root.findViewById(R.id.tabContainer));
        this.content = new Content(springBackLayout, recyclerViewDays, this.header.root);
        // The fab is the button that is long-pressed to switch between days and the album.
        this.longPressView = fab;
        this.bookButton = fab;
        this.addButton = null;
        this.backButton = null;
        this.menuIcon = null;
        this.backupTitle = null;
        this.dataTitle = null;
        this.mediaTitle = null;
        this.viewPager = null;
    }

    /** The main header: moved as one view with the day list, its two parts faded by the album pull. */
    public static final class Header {

        public final View root;

        public final View container;

        public final View content;

        public Header(View root) {
            this.root = root;
            this.container = root.findViewById(R.id.container);
            this.content = root.findViewById(R.id.content);
        }

        public void setY(float y) {
            root.setY(y);
        }
    }

    public static final class TabContainer {

        public final View root;

        public final TextView tabTitle;

        public final TextView tabSubtitle;

        public TabContainer(View root) {
            this.root = root;
            this.tabTitle = root.findViewById(R.id.tabTitle);
            this.tabSubtitle = root.findViewById(R.id.tabSubtitle);
        }
    }

    /** The day list with the header above it. */
    public static final class Content {

        public final View root;

        public final RecyclerView recyclerView;

        public final View header;

        public Content(View root, RecyclerView recyclerView, View header) {
            this.root = root;
            this.recyclerView = recyclerView;
            this.header = header;
        }
    }
}
