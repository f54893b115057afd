// Stand-in for the support library's Fragment: a platform Fragment offering the support names.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * The platform calls the onX callbacks; each hands over to its support name, and the support name
 * calls the platform's own, so subclasses may override either.
 */
public class Fragment extends android.app.Fragment {

    /** getActivity */
    public Activity i() {
        return getActivity();
    }

    /** getArguments */
    public Bundle h() {
        return getArguments();
    }

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getResources */
    public Resources j() {
        return getResources();
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** The fragment manager this fragment belongs to. */
    public ac k() {
        return new ac(getFragmentManager());
    }

    /** The manager of the fragments placed inside this one. */
    public ac l() {
        return new ac(getChildFragmentManager());
    }

    @Override
    public LoaderManager getLoaderManager() {
        return new LoaderManager(super.getLoaderManager());
    }

    /** getLoaderManager */
    public LoaderManager r() {
        return getLoaderManager();
    }

    /** setHasOptionsMenu */
    public void c(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** startActivityForResult; the result comes to a(int, int, Intent). */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** The layout inflater of this fragment. */
    public LayoutInflater b(Bundle savedInstanceState) {
        return getLayoutInflater();
    }

    /** isAdded */
    public boolean o() {
        return isAdded();
    }

    /** getUserVisibleHint */
    public boolean q() {
        return getUserVisibleHint();
    }

    /** setUserVisibleHint */
    public void d(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    /** setMenuVisibility */
    public void e(boolean menuVisible) {
        setMenuVisibility(menuVisible);
    }

    @Override
    public void onAttach(Activity activity) {
        a(activity);
    }

    public void a(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        h(savedInstanceState);
    }

    public void h(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        t();
    }

    public void t() {
        super.onResume();
    }

    @Override
    public void onPause() {
        u();
    }

    public void u() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        e(outState);
    }

    public void e(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        v();
    }

    public void v() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        e();
    }

    public void e() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        c();
    }

    public void c() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    public void a(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
