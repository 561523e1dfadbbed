package app.listeners;

import activity.MainActivity;
import activity.SearchActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mikepenz.materialdrawer.view.BezelImageView;

import app.core.ArgsHolder;
import app.core.DrawerItemListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

/**
 * Base for screens with the toolbar and drawer. Subclasses call setupDrawer only after their
 * layout holds R.id.toolbar and the icon views, because it looks them up by id.
 */
public class DrawerActivity extends AppCompatActivity
{
    public e.f.c.d_2 drawer;
    public Toolbar toolbar;
    public Bundle savedState;

    //---------------------------------------------------

    @Override
    public void attachBaseContext(Context base)
    {
        // ViewPump can only act on views inflated through this wrapped context, so the wrap has to
        // happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    //-----------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        // drawer stays null until setupDrawer has run, so back presses before then go straight to
        // BackNavigator.
        if (drawer != null && drawer.b())
        {
            drawer.a();
            return;
        }

        // super.onBackPressed is never called, so the default finish does not happen here.
        BackNavigator.goBack();
    }

    //-----------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must run before the subclass inflates its layout, so that vector drawables
        // referenced from resources can load.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The saved state is kept because setupDrawer runs later and passes it on to the drawer
        // builder.
        savedState = savedInstanceState;
        // Only these two package names register here; onResume sets currentActivity again without
        // the check.
        if (getPackageName().equals("ir.oilca.app") || getPackageName().equals("ir.oilca.app.debug"))
        {
            MyApp.currentActivity = this;
        }
    }

    //-----------------------------------------------------------------------

    public void setupDrawer()
    {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        ImageView img1 = toolbar.findViewById(R.id.ic_Menu);
        ImageView img2 = toolbar.findViewById(R.id.ic_Search);
        ImageView img3 = toolbar.findViewById(R.id.ic_ShoppingCart);
        TextView txtCartCount = toolbar.findViewById(R.id.ic_ShoppingCartBadge);
        ImageView img4 = toolbar.findViewById(R.id.ic_ArrowBack);
        // The back arrow is hidden on the main screen, and the search icon on the search screen
        // itself.
        if (this instanceof MainActivity)
            img4.setVisibility(View.GONE);
        if (this instanceof SearchActivity)
            img2.setVisibility(View.GONE);

        final ArgsHolder holder = new ArgsHolder(savedState);
        // When the in-memory manager has no Mobile, both values come from the MANAGER_INFO
        // preferences, and missing keys give "".
        String mobile = MyApp.manager.Mobile != null ? MyApp.manager.Mobile : MyApp.currentActivity.getSharedPreferences("MANAGER_INFO", Context.MODE_PRIVATE).getString("Mobile", "");
        // The full name is built from Name and Family only when Mobile is set, not when Name is.
        String name = MyApp.manager.Mobile != null ? MyApp.manager.Name + " " + MyApp.manager.Family : MyApp.currentActivity.getSharedPreferences("MANAGER_INFO", Context.MODE_PRIVATE).getString("FullName", "");

        // Account header settings
        e.f.c.b_2 headerBuilder = new e.f.c.b_2();
        // Later steps read MyApp.currentActivity instead of this, so that field has to point at
        // this activity before setupDrawer runs.
        headerBuilder.p = MyApp.currentActivity;
        headerBuilder.q_2 = true;
        headerBuilder.t = true;
        headerBuilder.u = new e.f.c.l.d_2(R.color.colorBlack);
        headerBuilder.x = false;
        headerBuilder.w = false;
        headerBuilder.s = true;
        headerBuilder.r = true;
        headerBuilder.v = false;

        // Single profile for the current manager
        e.f.c.n.l.b_2[] profiles = new e.f.c.n.l.b_2[1];
        e.f.c.n.j_2 profile = new e.f.c.n.j_2();
        profile.j = new e.f.c.l.e_2(name);
        profile.k = new e.f.c.l.e_2(mobile);
        profile.i = new e.f.c.l.d_2(R.mipmap.ic_launcher);
        profiles[0] = profile;
        if (headerBuilder.z == null)
        {
            headerBuilder.z = new ArrayList<>();
        }
        // When A is already set, each profile is also passed to its adapter before being added to
        // z.
        e.f.c.d_2 attachedDrawer = headerBuilder.A;
        if (attachedDrawer != null)
        {
            e.f.a.s.b_2 profileAdapter = attachedDrawer.a.e_4;
            for (int i = 0; i < profiles.length; i++)
            {
                profileAdapter.a(profiles[i]);
            }
        }
        Collections.addAll(headerBuilder.z, profiles);

        // Inflate the header layout
        if (headerBuilder.y == null)
        {
            Activity headerActivity = headerBuilder.p;
            if (headerActivity == null)
            {
                // Inflating needs p, which is set above, so this throw only fires if the
                // assignments are reordered.
                throw new RuntimeException("please pass an activity first to use this call");
            }
            boolean compact = headerBuilder.q_2;
            headerBuilder.y = headerActivity.getLayoutInflater()
                    .inflate(compact ? R.layout.material_drawer_compact_header : R.layout.material_drawer_header, null, false);
        }
        headerBuilder.b = headerBuilder.y.findViewById(R.id.material_drawer_account_header);
        headerBuilder.a = (Guideline) headerBuilder.y.findViewById(R.id.material_drawer_statusbar_guideline);

        // Header height
        int minHeaderHeight = headerBuilder.p.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_height);
        int statusBarHeight = e.f.c.j_2.d(headerBuilder.p, true);
        int headerHeight;
        if (headerBuilder.q_2)
        {
            headerHeight = headerBuilder.p.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_height_compact);
        }
        else
        {
            // The full-size header is 0.5625 of the width from j_2.c. For example, 320 px gives
            // 180 px.
            double drawerWidth = e.f.c.j_2.c(headerBuilder.p);
            headerHeight = (int) (drawerWidth * 0.5625);
            // Below API 19 the status bar height comes off, unless that would not exceed min minus
            // a(8). For example, with min 148 and a(8) 16, 180 - 24 = 156 > 132, so 156 is used.
            if (Build.VERSION.SDK_INT < 19)
            {
                int heightWithoutStatusBar = headerHeight - statusBarHeight;
                if (heightWithoutStatusBar > minHeaderHeight - e.f.c.j_2.a(8.0F, headerBuilder.p))
                {
                    headerHeight = heightWithoutStatusBar;
                }
            }
        }
        // From API 21 the guideline moves down by the status bar height. The compact header grows
        // by it. The full one is raised when it would not clear min: with status 24, min 148 and
        // height 160, 136 <= 148 gives 172.
        if (headerBuilder.t && Build.VERSION.SDK_INT >= 21)
        {
            headerBuilder.a.setGuidelineBegin(statusBarHeight);
            if (headerBuilder.q_2)
            {
                headerHeight += statusBarHeight;
            }
            else if (headerHeight - statusBarHeight <= minHeaderHeight)
            {
                headerHeight = minHeaderHeight + statusBarHeight;
            }
        }
        View headerView = headerBuilder.y;
        if (headerView != null)
        {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            if (layoutParams != null)
            {
                // The same height is applied to the root, the account view and the background, so
                // they stay aligned.
                layoutParams.height = headerHeight;
                headerBuilder.y.setLayoutParams(layoutParams);
            }
            View accountHeaderView = headerBuilder.y.findViewById(R.id.material_drawer_account_header);
            if (accountHeaderView != null)
            {
                ViewGroup.LayoutParams accountParams = accountHeaderView.getLayoutParams();
                if (accountParams != null)
                {
                    accountParams.height = headerHeight;
                    accountHeaderView.setLayoutParams(accountParams);
                }
            }
            View backgroundView = headerBuilder.y.findViewById(R.id.material_drawer_account_header_background);
            if (backgroundView != null)
            {
                ViewGroup.LayoutParams backgroundParams = backgroundView.getLayoutParams();
                backgroundParams.height = headerHeight;
                backgroundView.setLayoutParams(backgroundParams);
            }
        }

        // Header background, colors and views
        ImageView headerBackground = headerBuilder.c_4 = (ImageView) headerBuilder.y.findViewById(R.id.material_drawer_account_header_background);
        e.f.d.c.a_2.b(headerBuilder.u, headerBackground, "ACCOUNT_HEADER");
        int selectionTextColor = e.f.c.l.b_2.b(null, headerBuilder.p, R.attr.material_drawer_header_selection_text,
                R.color.material_drawer_header_selection_text);
        int selectionSubtextColor = e.f.c.l.b_2.b(null, headerBuilder.p, R.attr.material_drawer_header_selection_subtext,
                R.color.material_drawer_header_selection_subtext);
        Context headerContext = headerBuilder.p;
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so resourceId names the selectable background drawable
        // itself.
        headerContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        headerBuilder.o = typedValue.resourceId;
        headerBuilder.c(headerBuilder.k, true);
        ImageView textSwitcher = headerBuilder.e_4 = (ImageView) headerBuilder.y.findViewById(R.id.material_drawer_account_header_text_switcher);
        e.f.b.a_2 dropdownIcon = new e.f.b.a_2(headerBuilder.p, e.f.c.m.a_2.a_3.mdf_arrow_drop_down);
        int dropdownSize = dropdownIcon.a.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_dropdown);
        // The icon is sized as a dropdownSize square and redrawn before it goes into the switcher.
        dropdownIcon.c = dropdownSize;
        dropdownIcon.b = dropdownSize;
        dropdownIcon.setBounds(0, 0, dropdownSize, dropdownSize);
        dropdownIcon.invalidateSelf();
        dropdownIcon.h(dropdownIcon.a.getResources().getDimensionPixelSize(R.dimen.material_drawer_account_header_dropdown_padding));
        dropdownIcon.b(selectionSubtextColor);
        textSwitcher.setImageDrawable(dropdownIcon);
        headerBuilder.d = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_current);
        headerBuilder.f = (TextView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_name);
        headerBuilder.g = (TextView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_email);
        headerBuilder.f.setTextColor(selectionTextColor);
        headerBuilder.g.setTextColor(selectionSubtextColor);
        headerBuilder.h = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_small_first);
        headerBuilder.i = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_small_second);
        headerBuilder.j = (BezelImageView) headerBuilder.b.findViewById(R.id.material_drawer_account_header_small_third);
        if (headerBuilder.z == null)
        {
            headerBuilder.z = new ArrayList<>();
        }

        // Fill the four profile slots
        e.f.c.n.l.b_2 currentProfile = headerBuilder.k;
        // With no current profile, the first four entries in z whose a() is true fill k, l, m and
        // n in that order. Any further ones are ignored.
        if (currentProfile == null)
        {
            int size = headerBuilder.z.size();
            int slot = 0;
            for (int i = 0; i < size; i++)
            {
                if (headerBuilder.z.size() > i && headerBuilder.z.get(i).a())
                {
                    if (slot == 0 && headerBuilder.k == null)
                    {
                        headerBuilder.k = headerBuilder.z.get(i);
                    }
                    else if (slot == 1 && headerBuilder.l == null)
                    {
                        headerBuilder.l = headerBuilder.z.get(i);
                    }
                    else if (slot == 2 && headerBuilder.m == null)
                    {
                        headerBuilder.m = headerBuilder.z.get(i);
                    }
                    else if (slot == 3 && headerBuilder.n == null)
                    {
                        headerBuilder.n = headerBuilder.z.get(i);
                    }
                    slot++;
                }
            }
        }
        else
        {
            // Otherwise, profiles already in a slot keep it, matched by reference. Empty slots
            // take other eligible entries from remaining, most recently pushed first.
            e.f.c.n.l.b_2[] previousProfiles = {currentProfile, headerBuilder.l, headerBuilder.m, headerBuilder.n};
            e.f.c.n.l.b_2[] keptProfiles = new e.f.c.n.l.b_2[4];
            Stack<e.f.c.n.l.b_2> remaining = new Stack<>();
            for (int i = 0; i < headerBuilder.z.size(); i++)
            {
                e.f.c.n.l.b_2 candidate = headerBuilder.z.get(i);
                if (candidate.a())
                {
                    boolean found = false;
                    for (int j = 0; j < 4; j++)
                    {
                        if (previousProfiles[j] == candidate)
                        {
                            keptProfiles[j] = candidate;
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        remaining.push(candidate);
                    }
                }
            }
            // ordered is reversed so that the pops below come out in slot order, and slots left
            // without a profile shift later ones up. For example, kept {P0, -, P2, -} with
            // remaining [X, Y] gives k=P0, l=Y, m=P2, n=X. With nothing remaining it gives k=P0,
            // l=P2, and m and n null.
            Stack<e.f.c.n.l.b_2> ordered = new Stack<>();
            for (int i = 0; i < 4; i++)
            {
                e.f.c.n.l.b_2 next;
                if (keptProfiles[i] != null)
                {
                    next = keptProfiles[i];
                }
                else
                {
                    if (remaining.isEmpty())
                    {
                        continue;
                    }
                    next = remaining.pop();
                }
                ordered.push(next);
            }
            Stack<e.f.c.n.l.b_2> reversed = new Stack<>();
            while (!ordered.empty())
            {
                reversed.push(ordered.pop());
            }
            headerBuilder.k = reversed.isEmpty() ? null : reversed.pop();
            headerBuilder.l = reversed.isEmpty() ? null : reversed.pop();
            headerBuilder.m = reversed.isEmpty() ? null : reversed.pop();
            headerBuilder.n = reversed.isEmpty() ? null : reversed.pop();
        }
        headerBuilder.b();

        // Put the header into an already attached drawer
        e.f.c.d_2 drawerForHeader = headerBuilder.A;
        if (drawerForHeader != null)
        {
            View header = headerBuilder.y;
            e.f.a.o.d_2 headerAdapter = drawerForHeader.a.C;
            headerAdapter.c.c(headerAdapter.a.u(headerAdapter.b));
            e.f.a.o.d_2<e.f.c.n.l.a_2, e.f.c.n.l.a_2> typedHeaderAdapter = drawerForHeader.a.C;
            e.f.c.n.l.a_2[] headerItems = new e.f.c.n.l.a_2[1];
            e.f.c.n.f_2 containerItem = new e.f.c.n.f_2();
            containerItem.j = header;
            containerItem.l = true;
            containerItem.i = null;
            containerItem.k = 1;
            headerItems[0] = containerItem;
            typedHeaderAdapter.h(headerItems);
            ViewGroup slider = drawerForHeader.a.A;
            slider.setPadding(slider.getPaddingLeft(), 0, drawerForHeader.a.A.getPaddingRight(), drawerForHeader.a.A.getPaddingBottom());
        }
        // p is cleared before a_2 is built, so nothing after this line may read headerBuilder.p.
        headerBuilder.p = null;
        e.f.c.a_2 accountHeader = new e.f.c.a_2(headerBuilder);

        // Drawer settings
        e.f.c.i_2 drawerBuilder = new e.f.c.i_2();
        // The drawer attaches to the content view of MyApp.currentActivity, so that must be this
        // activity.
        AppCompatActivity activity = MyApp.currentActivity;
        drawerBuilder.d = (ViewGroup) activity.findViewById(android.R.id.content);
        drawerBuilder.b = activity;
        drawerBuilder.c_4 = new LinearLayoutManager(1, false);
        drawerBuilder.m = accountHeader;
        drawerBuilder.n = false;
        drawerBuilder.l = 5;
        drawerBuilder.z = -1L;
        drawerBuilder.I = true;
        drawerBuilder.M = holder.savedState;

        // The array length must match the ten entries filled below, or a null item would be passed
        // in.
        e.f.c.n.l.a_2[] drawerItems = new e.f.c.n.l.a_2[10];
        e.f.c.n.i_2 item = new e.f.c.n.i_2();
        // Item ids must stay distinct, and 501 and 502 are looked up again below to hide items.
        item.a = 10L;
        item.k = new e.f.c.l.e_2("پروفایل من");
        item.B(R.drawable.ic_md_id_card_solid);
        item.d = false;
        drawerItems[0] = item;

        drawerItems[1] = new e.f.c.n.g_2();

        e.f.c.n.i_2 lstOrders = new e.f.c.n.i_2();
        lstOrders.a = 20L;
        lstOrders.k = new e.f.c.l.e_2("لیست سفارشات");
        lstOrders.B(R.drawable.ic_md_receipt_24dp);
        lstOrders.d = false;
        drawerItems[2] = lstOrders;

        e.f.c.n.i_2 loyaltyItem = new e.f.c.n.i_2();
        loyaltyItem.a = 30L;
        loyaltyItem.k = new e.f.c.l.e_2("لیست علاقه\u200cمندی\u200cها");
        loyaltyItem.B(R.drawable.ic_md_loyalty_24dp);
        loyaltyItem.d = false;
        drawerItems[3] = loyaltyItem;

        e.f.c.n.h_2 categories = new e.f.c.n.h_2();
        categories.a = 40L;
        categories.k = new e.f.c.l.e_2("دسته\u200cبندی محصولات");
        categories.B(R.drawable.ic_md_products_24dp);
        categories.d = false;

        // Product categories as second-level items
        e.f.c.n.l.a_2[] categoriesArray = new e.f.c.n.l.a_2[10];
        e.f.c.n.k_2 category = new e.f.c.n.k_2();
        // The child ids run 400-409, under parent id 40.
        category.a = 400L;
        category.C(MyApp.categoryNames[0]);
        category.n = 2;
        category.B(R.drawable.ic_md_oil_can_solid);
        categoriesArray[0] = category;

        category = new e.f.c.n.k_2();
        category.a = 401L;
        category.C(MyApp.categoryNames[1]);
        category.n = 2;
        category.B(R.drawable.ic_md_steam_square_brands);
        categoriesArray[1] = category;

        category = new e.f.c.n.k_2();
        category.a = 402L;
        category.C(MyApp.categoryNames[2]);
        category.n = 2;
        category.B(R.drawable.ic_md_cogs_solid);
        categoriesArray[2] = category;

        category = new e.f.c.n.k_2();
        category.a = 403L;
        category.C(MyApp.categoryNames[3]);
        category.n = 2;
        category.B(R.drawable.ic_md_compact_disc_solid);
        categoriesArray[3] = category;

        category = new e.f.c.n.k_2();
        category.a = 404L;
        category.C(MyApp.categoryNames[4]);
        category.n = 2;
        category.B(R.drawable.ic_md_drum_steelpan_solid);
        categoriesArray[4] = category;

        category = new e.f.c.n.k_2();
        category.a = 405L;
        category.C(MyApp.categoryNames[5]);
        category.n = 2;
        category.B(R.drawable.ic_md_spray_can_solid);
        categoriesArray[5] = category;

        category = new e.f.c.n.k_2();
        category.a = 406L;
        category.C(MyApp.categoryNames[6]);
        category.n = 2;
        category.B(R.drawable.ic_md_life_ring_solid);
        categoriesArray[6] = category;

        category = new e.f.c.n.k_2();
        category.a = 407L;
        category.C(MyApp.categoryNames[7]);
        category.n = 2;
        category.B(R.drawable.ic_md_cloudversify_brands);
        categoriesArray[7] = category;

        category = new e.f.c.n.k_2();
        category.a = 408L;
        category.C(MyApp.categoryNames[8]);
        category.n = 2;
        category.B(R.drawable.ic_md_car_solid);
        categoriesArray[8] = category;

        category = new e.f.c.n.k_2();
        category.a = 409L;
        category.C(MyApp.categoryNames[9]);
        category.n = 2;
        category.B(R.drawable.ic_md_gas_pump_solid);
        categoriesArray[9] = category;

        if (categories.g == null)
        {
            categories.g = new ArrayList<>();
        }
        for (int i = 0; i < categoriesArray.length; i++)
        {
            // Each child gets its parent through p before it is added to the parent's list.
            categoriesArray[i].p(categories);
        }
        Collections.addAll(categories.g, categoriesArray);
        drawerItems[4] = categories;

        e.f.c.n.b_2 divider = new e.f.c.n.g_2();
        divider.a = 501L;
        drawerItems[5] = divider;

        e.f.c.n.i_2 currencyToWallet = new e.f.c.n.i_2();
        currencyToWallet.a = 502L;
        currencyToWallet.k = new e.f.c.l.e_2("فروش روغن سوخته به شرکت نمونه");
        currencyToWallet.B(R.drawable.ic_md_money);
        currencyToWallet.d = false;
        drawerItems[6] = currencyToWallet;

        drawerItems[7] = new e.f.c.n.g_2();

        e.f.c.n.i_2 contactUs = new e.f.c.n.i_2();
        contactUs.a = 60L;
        contactUs.k = new e.f.c.l.e_2("تماس با ما");
        contactUs.B(R.drawable.ic_md_support);
        contactUs.d = false;
        drawerItems[8] = contactUs;

        e.f.c.n.i_2 terms = new e.f.c.n.i_2();
        terms.a = 70L;
        terms.k = new e.f.c.l.e_2("قوانین و مقررات");
        terms.B(R.drawable.ic_md_balance_scale);
        terms.d = false;
        drawerItems[9] = terms;

        drawerBuilder.D.h(drawerItems);
        drawerBuilder.K = new DrawerItemListener(holder);
        // The built result goes into the same holder that DrawerItemListener was given, and it is
        // also used below to hide items.
        holder.callback = drawerBuilder.a();

        // Hide the divider and the used-oil item when that feature is off
        if (!MyApp.sludgeStatus)
        {
            holder.callback.c(501L);
            holder.callback.c(502L);
        }


        // drawer is assigned only after building finishes, so onBackPressed sees null until then.
        drawer = holder.callback;
        img1.setOnClickListener(new DrawerOpenClickListener(this));
        img4.setOnClickListener(new HostNavClickListener(this));
        img3.setOnClickListener(new ShoppingCartOpenClickListener(this));
        img2.setOnClickListener(new SearchOpenClickListener(this));
    }

    //-----------------------------------------------------------------------

    @Override
    public void onResume()
    {
        // currentActivity is set again on every resume, so it follows the visible screen whatever
        // the package name.
        MyApp.currentActivity = this;
        // List_ShoppingCart must be non-null here, because the badge is refreshed on every resume.
        setCartBadgeCount(MyApp.manager.List_ShoppingCart.size());
        super.onResume();
    }

    //-----------------------------------------------------------------------

    public void setCartBadgeCount(int toCount)
    {
        if (toolbar != null)
        {
            TextView txtCartCount = toolbar.findViewById(R.id.ic_ShoppingCartBadge);
            txtCartCount.setText(toCount + "");
            // Zero or a negative count hides the badge with INVISIBLE, so it keeps its layout
            // space.
            txtCartCount.setVisibility(toCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setToolbarTitle(String title)
    {
        if (toolbar != null)
        {
            TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
            txtTitle.setText(title);
        }
    }


}
