// Stand-in name for material NavigationView.OnNavigationItemSelectedListener.
package K2;

import com.google.android.material.navigation.NavigationView;

public interface f_2 extends NavigationView.OnNavigationItemSelectedListener {
}
