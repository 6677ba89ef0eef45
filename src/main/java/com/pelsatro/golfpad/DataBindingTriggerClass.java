package com.pelsatro.golfpad;

/** Empty class used to trigger data binding generation. */
public class DataBindingTriggerClass {}
