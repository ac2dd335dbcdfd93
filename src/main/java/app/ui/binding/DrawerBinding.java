/*
 * Groups a drawer screen's views: root and drawer, each a DrawerLayout passed separately, the
 * nested MainBinding as content, and the navigation view, all stored as given without null checks.
 */
package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {

    public final DrawerLayout root;
    public final MainBinding content;
    public final DrawerLayout drawer;
    public final NavigationView navigationView;

    public DrawerBinding(DrawerLayout root, MainBinding mainBinding, DrawerLayout drawerLayout, NavigationView navigationView) {
        this.root = root;
        this.content = mainBinding;
        this.drawer = drawerLayout;
        this.navigationView = navigationView;
    }
}
