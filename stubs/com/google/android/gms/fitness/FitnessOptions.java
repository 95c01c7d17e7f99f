package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Google Fit sign-in extension (play-services-fitness is not served by any
 * registry): the data types an app wants and the access it wants to them, handed to the real
 * GoogleSignIn as the OAuth scopes "https://www.googleapis.com/auth/fitness.AREA.read" or ".write".
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
  public static final int ACCESS_READ = 0;
  public static final int ACCESS_WRITE = 1;

  private final Set<String> scopes;

  private FitnessOptions(Set<String> scopes) {
    this.scopes = scopes;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public int getExtensionType() {
    return GoogleSignInOptionsExtension.FITNESS;
  }

  @Override public Bundle toBundle() {
    return new Bundle();
  }

  @Override public List<Scope> getImpliedScopes() {
    List<Scope> implied = new ArrayList<>();
    for (String scope : scopes) {
      implied.add(new Scope(scope));
    }
    return implied;
  }

  public static final class Builder {
    private final Set<String> scopes = new LinkedHashSet<>();

    public Builder addDataType(DataType dataType, int access) {
      scopes.add("https://www.googleapis.com/auth/fitness." + dataType.getScopeArea()
          + (access == ACCESS_WRITE ? ".write" : ".read"));
      return this;
    }

    /** Sleep sessions share the sleep area's scope with the sleep segments. */
    public Builder accessSleepSessions(int access) {
      scopes.add("https://www.googleapis.com/auth/fitness.sleep"
          + (access == ACCESS_WRITE ? ".write" : ".read"));
      return this;
    }

    public FitnessOptions build() {
      return new FitnessOptions(new LinkedHashSet<>(scopes));
    }
  }
}
