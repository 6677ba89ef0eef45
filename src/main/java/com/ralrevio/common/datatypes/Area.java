package com.ralrevio.common.datatypes;

/**
 * Immutable Area class.
 * The purpose of this class is to allow conversions of Area between various units.
 */
public class Area {
	
	private final double meters2;
	
	private Area(double meters2) { 
		this.meters2 = meters2;
	}
	
	@Override
	public String toString() {
		return "Area [meters2=" + meters2 + "]";
	}
	
	/**
	 * No conversion or range check is applied; negative or NaN areas are kept as given.
	 */
	public static Area fromSquareMeters(double meters2) {
		return new Area(meters2);
	}
	
	public double asSquareMeters() {
		return meters2;
	}
}
