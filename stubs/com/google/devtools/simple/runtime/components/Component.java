// Small working replacement of the component runtime's Component: only the members Screen1 calls.
package com.google.devtools.simple.runtime.components;

/**
 * The interface of every component and of the form; events carry the component that raised them.
 */
public interface Component {
}
