/*
 * One intro page that shows a single drawable. The resource id is carried in the fragment
 * arguments and loaded into the image view with Glide when the view is created.
 */
package com.bratelin.bratelin.app.fragment.loginfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bratelin.bratelin.R;

/**
 * The lint check is suppressed because of the one-argument constructor; the empty constructor is
 * the one the system uses when it re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class IntroFragment extends Fragment {

    int image;

    public IntroFragment() {
    }

    public IntroFragment(int image) {
        this.image = image;
        // Kept in the arguments, so a fragment the system rebuilds still knows its image.
        Bundle bundle = new Bundle();
        bundle.putInt("image", image);
        setArguments(bundle);
    }

    @BindView(R.id.image)
    ImageView imagelayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        ButterKnife.bind(this, view);
        image = getArguments().getInt("image");
        // Glide treats the integer as a drawable resource id.
        Glide.with(getActivity()).load(image).into(imagelayout);
        return view;
    }
}
