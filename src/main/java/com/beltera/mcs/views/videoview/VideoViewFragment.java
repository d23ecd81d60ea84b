package com.beltera.mcs.views.videoview;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

/**
 * Plays the video whose resource address comes in the arguments, with the standard controls.
 */
public class VideoViewFragment extends Fragment {

    private VideoView videoView;

    public static VideoViewFragment newInstance(Bundle arguments) {
        VideoViewFragment fragment = new VideoViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(inflater.getContext());
        videoView.setMediaController(new MediaController(inflater.getContext()));
        return videoView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri video = findVideoUri(getArguments());
        if (video != null) {
            videoView.setVideoURI(video);
            videoView.start();
        }
    }

    /**
     * The arguments carry the workflow state and the address of the video; the address is the
     * value that reads as a URI with a scheme.
     */
    private static Uri findVideoUri(Bundle arguments) {
        if (arguments == null) {
            return null;
        }
        for (String key : arguments.keySet()) {
            Object value = arguments.get(key);
            if (value instanceof String) {
                Uri uri = Uri.parse((String) value);
                if (uri.getScheme() != null) {
                    return uri;
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }
}
