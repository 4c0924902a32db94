package com.evverio.component.base;

import android.content.Context;

import com.evverio.component.annotation.Presenter;
import com.evverio.component.mvp.IView;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Presenter of one view. BaseActivity/BaseFragment give it the view and a Context before initView,
 * take the view away (view = null) and cancel its calls when the view is destroyed.
 */
public abstract class BasePresenter<V extends IView> {

    protected V view;

    protected Context context;

    private final List<Call<?>> calls = new ArrayList<>();

    public Context getContext() {
        return context;
    }

    /**
     * Remembers the call so that unSubscribe cancels it; returns the same call.
     */
    protected <T> Call<T> bindLifecycle(Call<T> call) {
        calls.add(call);
        return call;
    }

    /**
     * Cancels every call remembered by bindLifecycle.
     */
    public void unSubscribe() {
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    @SuppressWarnings("unchecked")
    void attach(Object view, Context context) {
        this.view = (V) view;
        this.context = context;
    }

    /**
     * The view is gone: callbacks see view == null, and the calls are cancelled.
     */
    void detach() {
        view = null;
        unSubscribe();
    }

    /**
     * Creates the presenter named by owner's type argument of base (e.g. HomeTabPresenter for
     * BaseFragment&lt;HomeTabPresenter&gt;) and one for every null field marked @Presenter; each
     * created presenter is added to out. Returns the first one, or null without a type argument.
     */
    static BasePresenter create(Object owner, Class<?> base, List<BasePresenter> out) {
        BasePresenter main = null;
        for (Class<?> c = owner.getClass(); c != base && c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    main = newInstance((Class<?>) arg);
                    out.add(main);
                }
            }
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Presenter.class)) {
                    try {
                        field.setAccessible(true);
                        if (field.get(owner) == null) {
                            BasePresenter presenter = newInstance(field.getType());
                            field.set(owner, presenter);
                            out.add(presenter);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return main;
    }

    private static BasePresenter newInstance(Class<?> cls) {
        try {
            return (BasePresenter) cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create presenter " + cls.getName(), e);
        }
    }
}
