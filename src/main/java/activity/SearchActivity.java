/*
 * Search screen: the button becomes usable once the query has at least three non-space characters.
 * Submission goes to SearchSubmitClickListener, which receives the activity and so can reach its
 * public views, its results list and its adapter. The preloader and the not-found message start
 * hidden.
 */
package activity;

import app.listeners.DrawerActivity;
import app.listeners.SearchSubmitClickListener;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.SearchResultAdapter;

import com.airbnb.lottie.LottieAnimationView;

import ir.oilca.app.R;

import java.util.ArrayList;
import java.util.List;

import model.SearchResult;

public class SearchActivity extends DrawerActivity {
    public EditText searchEdit;
    public Switch searchSwitch;
    public Button searchButton;
    public RecyclerView resultList;
    public LottieAnimationView preloader;
    public TextView notFoundText;

    /**
     * Starts empty and is public, so it can be filled from outside this class.
     */
    public List<SearchResult> results = new ArrayList<>();
    public SearchResultAdapter searchAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupDrawer();
        setToolbarTitle("جستجو");

        searchEdit = findViewById(R.id.edtSearch);
        searchSwitch = findViewById(R.id.switchSearch);
        searchButton = findViewById(R.id.btnSearch);
        resultList = findViewById(R.id.recycleViewSearch);
        preloader = findViewById(R.id.preloader);
        notFoundText = findViewById(R.id.txtNotFound);

        resultList.setLayoutManager(new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false));
        // INVISIBLE, not GONE, so the preloader and the message keep their layout space when
        // hidden.
        preloader.setVisibility(View.INVISIBLE);
        notFoundText.setVisibility(View.INVISIBLE);
        // The button stays disabled until the text watcher sees a long enough query.
        searchButton.setEnabled(false);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming means "  ab  " counts as 2 characters and keeps the button disabled,
                // while "abc" enables it.
                if (charSequence.toString().trim().length() >= 3)
                    searchButton.setEnabled(true);
                else
                    searchButton.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));
    }
}
