/*
 * Connects each annotated view field of DealRecordDetailsActivity to the view with the matching id
 * in its inflated layout, and clears those fields again on unbind. ButterKnife.bind(this) in the
 * activity's onCreate drives bind after setContentView, so every id looked up here must already
 * exist in that layout. bind and unbind touch the same eighteen fields, so a field added to one
 * must be added to the other.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class DealRecordDetailsActivity$$ViewBinder<T extends DealRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of lines looks up a required view by id and then casts it to the declared type
        // of the target field. The quoted string names that field, so a missing id or a wrong
        // widget type is reported against the field name rather than the raw id.
        View view;
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.jyje_hint, "field 'jyjeHint'");
        target.jyjeHint = finder.castView(view, R.id.jyje_hint, "field 'jyjeHint'");
        view = finder.findRequiredView(source, R.id.tv_jyje, "field 'tvJyje'");
        target.tvJyje = finder.castView(view, R.id.tv_jyje, "field 'tvJyje'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_dh, "field 'tvDh'");
        target.tvDh = finder.castView(view, R.id.tv_dh, "field 'tvDh'");
        view = finder.findRequiredView(source, R.id.tv_fqtime, "field 'tvFqtime'");
        target.tvFqtime = finder.castView(view, R.id.tv_fqtime, "field 'tvFqtime'");
        view = finder.findRequiredView(source, R.id.tv_jstime, "field 'tvJstime'");
        target.tvJstime = finder.castView(view, R.id.tv_jstime, "field 'tvJstime'");
        // The id tv_jyjlsss feeds the field tvJylx. The names differ, so renaming either one must
        // keep this pairing, because the activity writes the trade type into tvJylx.
        view = finder.findRequiredView(source, R.id.tv_jyjlsss, "field 'tvJylx'");
        target.tvJylx = finder.castView(view, R.id.tv_jyjlsss, "field 'tvJylx'");
        view = finder.findRequiredView(source, R.id.tv_sxf, "field 'tvSxf'");
        target.tvSxf = finder.castView(view, R.id.tv_sxf, "field 'tvSxf'");
        view = finder.findRequiredView(source, R.id.dh_layout, "field 'dhLayout'");
        target.dhLayout = finder.castView(view, R.id.dh_layout, "field 'dhLayout'");
        view = finder.findRequiredView(source, R.id.fqsj_layout, "field 'fqsjLayout'");
        target.fqsjLayout = finder.castView(view, R.id.fqsj_layout, "field 'fqsjLayout'");
        view = finder.findRequiredView(source, R.id.jssj_layout, "field 'jssjLayout'");
        target.jssjLayout = finder.castView(view, R.id.jssj_layout, "field 'jssjLayout'");
        view = finder.findRequiredView(source, R.id.jy_type_layout, "field 'jyTypeLayout'");
        target.jyTypeLayout = finder.castView(view, R.id.jy_type_layout, "field 'jyTypeLayout'");
        view = finder.findRequiredView(source, R.id.sxf_layout, "field 'sxfLayout'");
        target.sxfLayout = finder.castView(view, R.id.sxf_layout, "field 'sxfLayout'");
        view = finder.findRequiredView(source, R.id.tv_jyhye, "field 'tvJyhye'");
        target.tvJyhye = finder.castView(view, R.id.tv_jyhye, "field 'tvJyhye'");
        view = finder.findRequiredView(source, R.id.jyhye_layout, "field 'jyhyeLayout'");
        target.jyhyeLayout = finder.castView(view, R.id.jyhye_layout, "field 'jyhyeLayout'");
    }

    @Override
    public void unbind(T target) {
        target.goBack = null;
        target.title = null;
        target.titleLayout = null;
        target.jyjeHint = null;
        target.tvJyje = null;
        target.tvType = null;
        target.tvDh = null;
        target.tvFqtime = null;
        target.tvJstime = null;
        target.tvJylx = null;
        target.tvSxf = null;
        target.dhLayout = null;
        target.fqsjLayout = null;
        target.jssjLayout = null;
        target.jyTypeLayout = null;
        target.sxfLayout = null;
        target.tvJyhye = null;
        target.jyhyeLayout = null;
    }
}
