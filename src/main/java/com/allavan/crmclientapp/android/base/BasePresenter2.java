/*
 * Holds a view and hands out a dynamic proxy of it, so calls made through getView() reach the real
 * view only while it is attached. setView must run before getView or getContext, because that is
 * where the proxy is built. After detachView, calls through the proxy return null instead of
 * reaching the view.
 */
package com.allavan.crmclientapp.android.base;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class BasePresenter2<V extends MvpView> {
        private V view;
        private V viewProxy;
        public void setView(V view){
            this.view=view;
            ViewInvocationHandler handler=new ViewInvocationHandler(this.view);
            // The proxy implements only the interfaces listed by the view's own class. Interfaces
            // that class inherits from a superclass are not included.
            viewProxy = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                    view.getClass().getInterfaces(),handler);
        }

    public boolean isViewAttached(){
        return view != null;
    }
    public void detachView(){
        view = null;
    }
    public V getView(){ return viewProxy; }
    protected Context getContext(){
        return getView().getContext();
    }
    private class ViewInvocationHandler implements InvocationHandler {
        private MvpView view;
        ViewInvocationHandler(MvpView view){
            this.view = view;
        }
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if(isViewAttached()){
                try {
                    return method.invoke(view,args);
                } catch (Exception e) {
                    // Method.invoke wraps anything the view throws, so the cause is rethrown to
                    // give callers the view's own exception.
                    throw e.getCause();
                }
            }
            return null;
        }
    }
}
