// Stands in for the maker's library (znzlibray): the view side that a model reports to.
package com.znz.compass.znzlibray.base_znz;

public interface IView {
}
