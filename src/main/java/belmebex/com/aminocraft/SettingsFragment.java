/*
 * Shows five switches seeded from the "amino" preferences file and forwards every change to a
 * matching setter on the host, which this fragment casts to MainActivity. The rotation switch is
 * enabled only while the background switch is on, both at creation and after each background
 * change. The back button hands off to the activity's back handling. The host must also implement
 * OnFragmentInteractionListener, which onAttach checks, and onButtonPressed relays a Uri to it
 * while the fragment is attached.
 */
package belmebex.com.aminocraft;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

public class SettingsFragment extends Fragment {

    /**
     * Host activity seen as the listener; set in onAttach and cleared in onDetach, so it is null
     * outside that window.
     */
    private OnFragmentInteractionListener mListener;

    private View rootView;

    private Switch music, sound, vibration, background, rotation;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Each switch starts from its key in the "amino" file and defaults to on when the key is
        // absent.
        prefs = getActivity().getApplicationContext().getSharedPreferences("amino", Context.MODE_PRIVATE);
        editor = prefs.edit();

        music = rootView.findViewById(R.id.switch_music);
        // The saved state is applied before the listener is attached, so seeding the switch does
        // not call back into MainActivity.
        music.setChecked(prefs.getBoolean("music", true));
        music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((MainActivity)
                        getActivity())
                        .setMusic(isChecked);
            }
        });

        sound = rootView.findViewById(R.id.switch_sound);
        sound.setChecked(prefs.getBoolean("sound", true));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((MainActivity)
                        getActivity())
                        .setSound(isChecked);
            }
        });

        vibration = rootView.findViewById(R.id.switch_vibration);
        vibration.setChecked(prefs.getBoolean("vibration", true));
        vibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((MainActivity)
                        getActivity())
                        .setVibration(isChecked);
            }
        });

        background = rootView.findViewById(R.id.switch_background);
        // This ordering matters most here: the listener below reads rotation, which is still null
        // at this point, so it must not fire while the switch is seeded.
        background.setChecked(prefs.getBoolean("background", true));
        background.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rotation.setEnabled(isChecked);
                ((MainActivity)
                        getActivity())
                        .setBackground(isChecked);
            }
        });

        rotation = rootView.findViewById(R.id.switch_rotation);
        rotation.setChecked(prefs.getBoolean("rotation", true));
        // The background listener only reacts to later changes, so the starting enabled state of
        // rotation is copied from background here.
        rotation.setEnabled(background.isChecked());
        rotation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((MainActivity)
                        getActivity())
                        .setRotation(isChecked);
            }
        });

        ImageButton imageButton_back = rootView.findViewById(R.id.button_back);
        imageButton_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is left to the activity's back handling rather than removing the
                // fragment here.
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }

    /**
     * Does nothing when no listener is attached, for example after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws RuntimeException at once when the host does not implement the interface, instead
        // of failing later on first use.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
