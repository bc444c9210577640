// Replacement for ksoap2's PropertyInfo (ksoap2 is not served by any registry): one named
// argument of a SOAP call.
package org.ksoap2.serialization;

public class PropertyInfo {
	String name;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** Every argument is written as its text, so the declared type is not needed. */
	public void setType(Object type) {
	}
}
