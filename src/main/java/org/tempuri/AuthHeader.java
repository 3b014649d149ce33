/*
 * Credentials element holding User then Password children. It has no root-element annotation, so
 * ObjectFactory.createAuthHeader(AuthHeader) wraps it in a JAXBElement whenever it must be written
 * as a standalone element.
 */
package org.tempuri;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthHeader", propOrder = {
    "user",
    "password"
})
public class AuthHeader {

    // Element names are capitalised here, unlike the Java field names, and propOrder fixes User
    // before Password.
    @XmlElement(name = "User")
    protected String user;
    @XmlElement(name = "Password")
    protected String password;
    // Attributes on the element that map to no field are kept here on unmarshal and written back
    // on marshal, keyed by qualified name.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    // Returns the live map, so callers add extra attributes by putting into it.
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
