/*
 * Holds the main screen's views: the app bar, the view-mode and order-by buttons, the coordinator,
 * the extended floating action button, the floating search view, the view pager, a searchSpace
 * view and the tab layout. Nothing is looked up here; the constructor stores what it receives, and
 * the FrameLayout root argument is not kept. DrawerBinding holds one of these as its content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding {

    public final AppBarLayout appBar;
    public final ImageView viewModeButton;
    public final MaterialButton orderByButton;
    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton fab;
    public final FloatingSearchView searchView;
    public final ViewPager2 viewPager;
    /**
     * searchSpace is a plain View; the constructor takes it eighth, between searchView and
     * tabLayout.
     */
    public final View searchSpace;
    public final TabLayout tabLayout;

    /**
     * viewPager is the last argument though declared before searchSpace and tabLayout; same-typed views
     * in the wrong slot still compile.
     */
    public MainBinding(FrameLayout root, AppBarLayout appBar, ImageView viewModeButton, MaterialButton orderByButton, CoordinatorLayout coordinator, ExtendedFloatingActionButton fab, FloatingSearchView searchView, View searchSpace, TabLayout tabLayout, ViewPager2 viewPager) {
        this.appBar = appBar;
        this.viewModeButton = viewModeButton;
        this.orderByButton = orderByButton;
        this.coordinator = coordinator;
        this.fab = fab;
        this.searchView = searchView;
        this.searchSpace = searchSpace;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
