/*
 * Binds the item_trial_instruction layout: a top LinearLayout containing a FrameLayout, a nested
 * LinearLayout, a TextView and a MaterialProgressBar, each in a final field. Both inflate
 * overloads build the tree and call bind. bind looks the four views up in field order and throws,
 * naming the first one absent; otherwise it passes all of them to the private constructor, so no
 * field of a returned instance is null.
 */
package com.valsarel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsarel.net.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 领用试用说明
 */
public final class ItemTrialInstructionBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; it is distinct from iLl unless the top view itself carries
   * R.id.i_ll.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout iFl;

  @NonNull
  public final LinearLayout iLl;

  @NonNull
  public final TextView iTvInstruction;

  @NonNull
  public final MaterialProgressBar indeterminateProgressLargeLibrary;

  private ItemTrialInstructionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout iFl,
      @NonNull LinearLayout iLl, @NonNull TextView iTvInstruction,
      @NonNull MaterialProgressBar indeterminateProgressLargeLibrary) {
    this.rootView = rootView;
    this.iFl = iFl;
    this.iLl = iLl;
    this.iTvInstruction = iTvInstruction;
    this.indeterminateProgressLargeLibrary = indeterminateProgressLargeLibrary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrialInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrialInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout as the return value; a non-null parent only informs its
    // LayoutParams until the manual addView.
    View root = inflater.inflate(R.layout.item_trial_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout for the final cast; any other class fails there only after all
   * four lookups succeed.
   */
  @NonNull
  public static ItemTrialInstructionBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "iFl";
      FrameLayout iFl = rootView.findViewById(R.id.i_fl);
      if (iFl == null) {
        break missingView;
      }

      missingId = "iLl";
      LinearLayout iLl = rootView.findViewById(R.id.i_ll);
      if (iLl == null) {
        break missingView;
      }

      missingId = "iTvInstruction";
      TextView iTvInstruction = rootView.findViewById(R.id.i_tv_instruction);
      if (iTvInstruction == null) {
        break missingView;
      }

      missingId = "indeterminateProgressLargeLibrary";
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this ID throws ClassCastException here.
      MaterialProgressBar indeterminateProgressLargeLibrary =
          rootView.findViewById(R.id.indeterminate_progress_large_library);
      if (indeterminateProgressLargeLibrary == null) {
        break missingView;
      }

      return new ItemTrialInstructionBinding((LinearLayout) rootView, iFl, iLl, iTvInstruction,
          indeterminateProgressLargeLibrary);
    }
    // Reached only by a break; with i_tv_instruction missing, two lookups pass and the message
    // ends in iTvInstruction.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
