/*
 * Shows the profile rows supplied by ProfilePresenterDetails in a vertical list. Injection happens
 * in onAttach and the views are created in onCreateView. The presenter gets the fragment as its
 * view in onResume and is released in onPause and onDestroy. It answers through presentProfile,
 * which installs a new ProfileAdapter, or setErrorNetwork, which shows a toast.
 */
package com.selmerex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.R;
import com.selmerex.SelmeRexApplication;
import com.selmerex.ui.adapters.ProfileAdapter;
import com.selmerex.ui.adapters.items.ProfileItem;
import com.selmerex.ui.presenters.ProfilePresenterDetails;

import java.util.List;

import javax.inject.Inject;

/**
 * The profile rows. The list inflates in the host activity's context, which ProfileAdapter casts
 * to ProfileActivity.
 */
public class ProfileFragment extends Fragment implements ProfilePresenterDetails.View {

    @Inject
    ProfilePresenterDetails presenter;

    private RecyclerView content;

    /**
     * Injection happens here, before onResume reads presenter.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((SelmeRexApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        content = view.findViewById(R.id.content);
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter receives the view before loadProfile, so the result can reach this
        // fragment.
        presenter.onResume(this);
        // The adapter is set only when data arrives, so null means no profile is shown yet. After
        // a successful load, resuming keeps the old rows; after a failed load, every resume tries
        // again.
        if (content.getAdapter() == null) {
            loadProfile();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    public void loadProfile() {
        // Passes the host activity, which is null while the fragment is detached.
        presenter.loadProfile(getActivity());
    }

    @Override
    public void presentProfile(List<ProfileItem> items) {
        // Replaces any earlier adapter, so a reload rebuilds every row.
        content.setAdapter(new ProfileAdapter(items));
    }

    @Override
    public void setErrorNetwork() {
        Toast.makeText(getActivity(), R.string.check_internet, Toast.LENGTH_SHORT).show();
    }
}
