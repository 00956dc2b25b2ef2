/*
 * Each setNextComponent call records a from→to link in insertion order. Tab follows the link,
 * Shift-Tab looks for the link whose target is the current component, and the first key and the
 * last value serve as the ends of the cycle.
 */
package cn.com.galvovex.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Iterator;

/**
 * A Tab order set component by component with setNextComponent. Tab from the last one goes back to
 * the first.
 */
public class FocusPolicy extends FocusTraversalPolicy {

	private LinkedHashMap nextComponents = new LinkedHashMap();

	public void setNextComponent(Component from, Component to) {
		nextComponents.put(from, to);
	}

	public Component getComponentAfter(Container focusCycleRoot, Component component) {
		// A component with no link, such as the last one, goes to the first key; with no links at
		// all this gives null.
		Component next = (Component) nextComponents.get(component);
		return next != null ? next : getFirstComponent(focusCycleRoot);
	}

	public Component getComponentBefore(Container focusCycleRoot, Component component) {
		Iterator it = nextComponents.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Matching is by identity, and when several components link to the same target, the
			// earliest-added one wins.
			if (entry.getValue() == component) {
				return (Component) entry.getKey();
			}
		}
		return getLastComponent(focusCycleRoot);
	}

	public Component getFirstComponent(Container focusCycleRoot) {
		return nextComponents.isEmpty() ? null : (Component) nextComponents.keySet().iterator().next();
	}

	/**
	 * This is the last value in insertion order, not the last key: for the links a→b and b→c it
	 * gives c.
	 */
	public Component getLastComponent(Container focusCycleRoot) {
		Component last = null;
		Iterator it = nextComponents.values().iterator();
		while (it.hasNext()) {
			last = (Component) it.next();
		}
		return last;
	}

	public Component getDefaultComponent(Container focusCycleRoot) {
		return getFirstComponent(focusCycleRoot);
	}
}
