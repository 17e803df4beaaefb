// Stand-in for Google Places (a server, not served here).
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {
  String country;

  public static class Builder {
    private final AutocompleteFilter filter = new AutocompleteFilter();

    public Builder setCountry(String country) {
      filter.country = country;
      return this;
    }

    /**
     * The type filter is ignored, unlike Places, which restricts predictions by it.
     */
    public Builder setTypeFilter(int typeFilter) { return this; }
    public AutocompleteFilter build() { return filter; }
  }
}
