/*
 * Connects the views of a JobDetialAct layout to the activity's fields and clicks. bind looks up
 * each view by id in source and casts it into the matching field of target. On tvJob, tvApply and
 * tvShouCang it also sets a click listener that calls target.onViewClicked with the clicked view.
 * unbind sets the same fifteen fields back to null, so bind must run before the activity reads
 * them.
 */
package com.galronex.android.hellojobs.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronex.android.hellojobs.R;

public class JobDetialAct$$ViewBinder<T extends JobDetialAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an error when the id is not in source. The description string
      // names the field and handler, so the error says which binding broke.
      view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob' and method 'onViewClicked'");
      // castView turns the found View into the field's declared type, so a layout element of
      // another type fails here rather than at first use.
      target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
      // The debouncing listener drops clicks that follow another too quickly, so a fast double tap
      // does not send a request twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three click listeners call the same handler, which tells them apart by the clicked
          // view's id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
      target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
      view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
      target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
      view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
      target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
      view = finder.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry'");
      target.tvIndustry = finder.castView(view, R.id.tvIndustry, "field 'tvIndustry'");
      view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
      target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
      view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
      target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
      view = finder.findRequiredView(source, R.id.tvField, "field 'tvField'");
      target.tvField = finder.castView(view, R.id.tvField, "field 'tvField'");
      view = finder.findRequiredView(source, R.id.tvExperience, "field 'tvExperience'");
      target.tvExperience = finder.castView(view, R.id.tvExperience, "field 'tvExperience'");
      view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClicked'");
      target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tvShouCang, "field 'tvShouCang' and method 'onViewClicked'");
      target.tvShouCang = finder.castView(view, R.id.tvShouCang, "field 'tvShouCang'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ivApply, "field 'ivApply'");
      target.ivApply = finder.castView(view, R.id.ivApply, "field 'ivApply'");
      view = finder.findRequiredView(source, R.id.flAll, "field 'flAll'");
      target.flAll = finder.castView(view, R.id.flAll, "field 'flAll'");
      view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
      target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
    }

    @Override
    public void unbind(T target) {
      // Clearing every field stops the activity from holding the views after unbinding. Anything
      // that reads a field after this point gets null.
      target.tvJob = null;
      target.ivImage = null;
      target.tvTitle = null;
      target.tvTime = null;
      target.tvDescription = null;
      target.tvIndustry = null;
      target.tvContent = null;
      target.tvLocation = null;
      target.tvField = null;
      target.tvExperience = null;
      target.tvApply = null;
      target.tvShouCang = null;
      target.ivApply = null;
      target.flAll = null;
      target.llNoData = null;
    }
}
