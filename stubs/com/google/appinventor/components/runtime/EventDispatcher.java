package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for App Inventor's EventDispatcher: for each form, the component names registered for
 * each event, and the hand-over of an event to the form.
 */
public final class EventDispatcher
{
  private static final Map<Form, Map<String, Set<String>>> registry = new HashMap<>();

  public static void register(final Form form, final String componentName, final String eventName) {
    registry.computeIfAbsent(form, f -> new HashMap<>()).computeIfAbsent(eventName, e -> new LinkedHashSet<>()).add(componentName);
  }

  public static void unregister(final Form form, final String componentName, final String eventName) {
    registry.get(form).get(eventName).remove(componentName);
  }

  /**
   * Hands the event to the form once for each name registered for it, then as a generic event.
   * Answers whether a handler ran.
   */
  public static boolean dispatchEvent(final Component component, final String eventName, final Object... args) {
    final Form form = component.getForm();
    boolean handled = false;
    // A copy, as the form may unregister a name while this runs.
    for (final String name : new ArrayList<>(registry.getOrDefault(form, Map.of()).getOrDefault(eventName, Set.of()))) {
      handled |= form.dispatchEvent(component, name, eventName, args);
    }
    form.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
