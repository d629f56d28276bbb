package support;

/** Selects the constructor of a task that forwards parameters; holds nothing. */
public final class ParamsToken {
}
