/*
 * Home tab that stacks a main list fragment and a search-results fragment in one container and
 * switches between them. A query is sent through search, from the button or the keyboard action,
 * and the results fragment reports back through onSearchResult, which shows results only when they
 * are not empty and sets the inSearch flag. exitSearch reverses the switch. The progress bar is
 * shown by search and hidden by onSearchResult, so it stays up until a result callback arrives.
 */
package com.talretix.preparationtools.fragment;

import com.talretix.preparationtools.R;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.fragment.childfragment.FragmentFirstSearch;
import com.talretix.preparationtools.fragment.childfragment.FragmentFirstSearch.OnFragmentInteractionListener;
import com.talretix.preparationtools.fragment.childfragment.FragmentFirstSearch.SearchResultCode;
import com.talretix.preparationtools.fragment.childfragment.FragmentFistMain;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SuperToastManager;

/**
 * 首页fragment
 *
 */
public class FragmentFist extends BaseFragment implements FragmentFirstSearch.OnFragmentInteractionListener {

    FragmentFistMain mainFragment;

    FragmentFirstSearch searchFragment;

    TextView titleText;

    EditText queryInput;

    Button searchButton;

    ProgressBar progressBar;

    View titlebar;

    DialogHelper dialogHelper;

    private boolean inSearch;//表明当前是否处于搜索状态

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_fist, container, false);
        // Must run before initChildFragments, which uses the bound title and query views.
        ButterKnife.inject(this, rootView);
        initChildFragments();
        clearQueryFocus();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void clearQueryFocus() {
        queryInput.clearFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void initChildFragments() {
        titleText.setText("备课神器");
        dialogHelper = new DialogHelper(getActivity());
        dialogHelper.createMessageDialog("", false);
        queryInput.clearFocus();
        queryInput.setOnEditorActionListener(new FragmentFist$1(this));

        mainFragment = new FragmentFistMain();
        searchFragment = new FragmentFirstSearch();
        // Gives the search fragment a reference to this fragment, which implements its interaction
        // listener.
        searchFragment.setParentFragment(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Both children share fl_first_container: main replaces whatever is there, and search is
        // added on top and hidden, so the main list shows first and later switches use show and
        // hide.
        transaction.replace(R.id.fl_first_container, mainFragment);
        transaction.add(R.id.fl_first_container, searchFragment);
        transaction.hide(searchFragment);
        // Recorded under the main fragment's simple name on the child back stack.
        transaction.addToBackStack(FragmentFistMain.class.getSimpleName());
        transaction.commit();
    }

    public void refreshMainList() {
        mainFragment.loadData();
    }

    public void search() {
        // An empty query only shows a toast, with no request and no progress bar.
        if (TextUtils.isEmpty(queryInput.getText().toString())) {
            SuperToastManager.makeToast(getActivity(), "请输入资源名", 1).show();
        } else {
            KeyBoardUtils.closeKeyboard(queryInput, getActivity());
            progressBar.setVisibility(View.VISIBLE);
            // Passes the query with a starting value of 0; the text is read here before the field
            // is cleared on the next line.
            searchFragment.search(queryInput.getText().toString(), 0);
            queryInput.setText(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSearchResult(FragmentFirstSearch.SearchResultCode code) {
        // Any code other than NOTEMPTY leaves the main list visible and only clears the flag.
        if (code == FragmentFirstSearch.SearchResultCode.NOTEMPTY) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(searchFragment).hide(mainFragment);
            transaction.commit();
            setIsInSearch(true);
        } else {
            setIsInSearch(false);
        }
        // Hidden for every result code, ending the wait shown by search.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Back from the results: the home page shows again and the flag is cleared.
     */
    public void exitSearch() {
        getChildFragmentManager().beginTransaction().show(mainFragment).hide(searchFragment).commit();
        setIsInSearch(false);
    }

    public void back() {

    }

    /**
     * As set within this class, true from a non-empty result until exitSearch or an empty result.
     */
    public boolean isInSearch() {
        return inSearch;
    }

    public void setIsInSearch(boolean inSearch) {
        this.inSearch = inSearch;
    }
}
