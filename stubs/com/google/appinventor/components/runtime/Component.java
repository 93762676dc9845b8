package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's Component: a component knows the form that handles its events.
 */
public interface Component
{
  Form getForm();
}
