// Stands in for the maker's library (znzlibray): base of the data beans.
package com.znz.compass.znzlibray.bean;

import java.io.Serializable;

public class BaseZnzBean implements Serializable {
}
