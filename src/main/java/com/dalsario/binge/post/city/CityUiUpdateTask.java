/*
 * Runs on the main thread after CityLoadTask and binds the loaded data: popular cities to the
 * header grid, grouped cities to cityList with a SelCityCallback.
 */
package com.dalsario.binge.post.city;

class CityUiUpdateTask implements Runnable {
	final CityLoadTask loaderTask;
	CityUiUpdateTask(CityLoadTask loadTask) {
		this.loaderTask = loadTask;
	}

	@Override
	public void run() {

		CityStrGridAdapter popularAdapter = new CityStrGridAdapter(
				loaderTask.fragment.popularCities);
		loaderTask.fragment.popularGrid.setAdapter(popularAdapter);
		loaderTask.fragment.popularGrid.setOnItemClickListener(
				new CityItemClickListener(this));
		loaderTask.fragment.cityList
				.setOnGroupClickListener(loaderTask.fragment.groupClickListener);

		CityExpandAdapter adapter = new CityExpandAdapter(
				loaderTask.fragment.groupKeys,
				loaderTask.fragment.cityGroups);
		adapter.setMyInterface(new SelCityCallback(this));
		loaderTask.fragment.cityList.setAdapter(adapter);

		int groupCount = adapter.getGroupCount();
		// Runs i from 1 to groupCount and expands i - 1, so indices 0 through groupCount - 1 are
		// covered; with 3 groups it expands 0, 1 and 2.
		for (int i = 1; i <= groupCount; i++) {
			loaderTask.fragment.cityList.expandGroup(i - 1);
		}

	}
}
